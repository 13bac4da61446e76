/*
 * Process-wide static state: the most recently created WeChat API handle and a list of result
 * callbacks. pay sends a request to WeChat, the entry activity later reports the response through
 * dispatchPayResult, and every callback registered at that moment receives it. Callers add their
 * callback before the result arrives and remove it afterwards.
 */
package com.app.yuni.libutil.pay;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
        // Iterates over a copy, so a callback can add or remove callbacks during dispatch without
        // causing a ConcurrentModificationException.
        for (Function1 cb : (List<Function1>) CollectionsKt.toList((Iterable) callbacks)) {
            cb.invoke(result);
        }
    }

    /**
     * 用下单返回的参数拉起微信支付，结果由 {@link WxPayEntryActivity} 经 {@link #dispatchPayResult} 回传。
     */
    public static void pay(Context context, WechatPayParams params) {
        // Each call creates a new handle registered with the order's app id, replacing the stored
        // one.
        wxApi = WXAPIFactory.createWXAPI(context, params.getAppId());
        wxApi.registerApp(params.getAppId());
        PayReq req = new PayReq();
        req.appId = params.getAppId();
        req.partnerId = params.getPartnerId();
        req.prepayId = params.getPrepayId();
        req.packageValue = params.getPackageValue();
        req.nonceStr = params.getNonceStr();
        req.timeStamp = params.getTimeStamp();
        req.sign = params.getSign();
        wxApi.sendReq(req);
    }

    /**
     * There is no duplicate check, so adding the same callback twice makes it run twice for each
     * result.
     */
    public static void addCallback(Function1 callback) {
        callbacks.add(callback);
    }

    public static void removeCallback(Function1 callback) {
        callbacks.remove(callback);
    }
}
