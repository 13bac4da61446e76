package com.app.yuni.base.repository;

import functions.ResultCallback;
import functions.SuspendFunction2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.c0;
import kotlinx.coroutines.flow.e2_2;
import kotlinx.coroutines.flow.g0_2;
import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.internal.n_2;
import kotlinx.coroutines.flow.r1_2;
import kotlinx.coroutines.flow.z_2;
import kotlinx.coroutines.o_2;
import kotlinx.coroutines.p_2;
import kotlinx.coroutines.y_2;

import scheduling.BackgroundScheduler;
import scheduling.SchedulerDispatcher;

/**
 * Repository 层基类，提供统一的请求方法
 */
public abstract class BaseRepository {
    /**
     * 通用请求方法
     *
     * @param block    请求代码块
     * @param callback 请求回调
     */
    public static g0_2 request(SuspendFunction2 block, ResultCallback callback) {
        // Builds the upstream flow from block, moves it onto BackgroundScheduler.dispatcher, and
        // returns the final stage that reports to callback.
        g_2 flow = new e2_2(block);
        SchedulerDispatcher defaultDispatcher = y_2.a;
        o_2 context = BackgroundScheduler.dispatcher;
        // A context yielding an element for p_2.b is rejected with IllegalArgumentException before
        // any stage is built.
        if (context.i(p_2.b) != null) {
            String message = "Flow context cannot contain job in it. Had " + context;
            throw new IllegalArgumentException(message.toString());
        }
        // 切换上游执行的上下文：可融合的流直接融合，否则包装为通道流
        if (!context.equals(EmptyCoroutineContext.a)) {
            if (flow instanceof n_2) {
                flow = kotlinx.coroutines.flow.internal.b_2.b((n_2) flow, context, 0, null, 6);
            } else {
                flow = new kotlinx.coroutines.flow.internal.g_2(flow, context, 0, null, 12);
            }
        }
        // Each stage takes the previous one as its source. Reordering these lines changes which
        // action sees the values first, and the callback stage must stay last.
        BaseRepository$request$5 firstAction = new BaseRepository$request$5(2, null);
        c0 firstStage = new c0(firstAction, flow);
        BaseRepository$request$6 secondAction = new BaseRepository$request$6(2, null);
        r1_2 secondStage = new r1_2(secondAction, firstStage);
        BaseRepository$request$7 thirdAction = new BaseRepository$request$7(3, null);
        z_2 thirdStage = new z_2(secondStage, thirdAction);
        BaseRepository$request$8 callbackAction = new BaseRepository$request$8(callback, null);
        return new g0_2(thirdStage, callbackAction);
    }
}
