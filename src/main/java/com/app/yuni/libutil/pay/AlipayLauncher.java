/*
 * A static entry point that hands an order string, together with the caller's coroutine
 * continuation, to AlipayManager.
 */
package com.app.yuni.libutil.pay;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

/**
 * 支付宝下单入口。
 */
public final class AlipayLauncher {
    public static final AlipayLauncher INSTANCE = new AlipayLauncher();

    /**
     * 在协程上下文中执行支付宝支付流程。
     */
    public static Object pay(Activity activity, String orderInfo, Continuation continuation) {
        // Returns whatever launch returns, following the suspend calling convention implied by the
        // Continuation parameter.
        return AlipayManager.INSTANCE.launch(activity, orderInfo, continuation);
    }
}
