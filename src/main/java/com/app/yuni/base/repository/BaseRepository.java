/*
 * Builds a cold Flow from a request block and runs that block on the IO dispatcher. It then
 * attaches start, per-item and completion actions, and passes the result with the callback through
 * RequestCatch.catchFailure.
 */
package com.app.yuni.base.repository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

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
    public static Flow request(Function2 block, Function1 callback) {
        Flow flow = FlowKt.flow(block);
        // 切换上游执行的上下文：可融合的流直接融合，否则包装为通道流
        flow = FlowKt.flowOn(flow, Dispatchers.getIO());
        BaseRepository$request$5 firstAction = new BaseRepository$request$5(2, null);
        // Attached after flowOn, so this action and the onEach and onCompletion actions below run
        // in the collector's context, not on IO.
        Flow firstStage = FlowKt.onStart(flow, firstAction);
        BaseRepository$request$6 secondAction = new BaseRepository$request$6(2, null);
        Flow secondStage = FlowKt.onEach(firstStage, secondAction);
        BaseRepository$request$7 thirdAction = new BaseRepository$request$7(3, null);
        Flow thirdStage = FlowKt.onCompletion(secondStage, thirdAction);
        return RequestCatch.catchFailure(thirdStage, callback);
    }
}
