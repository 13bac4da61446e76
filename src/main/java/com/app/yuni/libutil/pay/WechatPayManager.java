package com.app.yuni.libutil.pay;

import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * 微信支付结果分发器，在进程级单例上集中回调。
 */
public final class WechatPayManager {
    private static IWXAPI wxApi;
    public static final WechatPayManager INSTANCE = new WechatPayManager();
    private static final List<Function1> callbacks = new ArrayList<>();

    /**
     * {@link WxPayEntryActivity} 内部的 `onResp` 通过本方法回调。
     *
     * @see WxPayEntryActivity
     */
    public static void dispatchPayResult(WechatPayResult result) {
        Log.d("WechatPayManager", "handlePayResult: " + result);
        // Every registered callback gets the same result, on the thread that called this method.
        for (Function1 cb : (List<Function1>) CollectionsKt.toList((Iterable) callbacks)) {
            cb.invoke(result);
        }
    }

    public static void removeCallback(Function1 callback) {
        callbacks.remove(callback);
    }
}
