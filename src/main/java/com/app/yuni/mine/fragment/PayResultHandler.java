/*
 * Handles the reply to a pay request from the coin-payment dialog. It re-enables the pay button,
 * then either starts Alipay in a coroutine, or parses WeChat parameters with Gson and hands them
 * to WechatPayManager, or shows the error message.
 */
package com.app.yuni.mine.fragment;

import app.mine.binding.PayCoinDialogBinding;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.libutil.pay.WechatPayManager;
import com.app.yuni.libutil.pay.WechatPayParams;
import kotlin.Result;

public final class PayResultHandler implements kotlin.jvm.functions.Function3 {
    public final PayCoinDialogBinding binding;
    public final BasePayFragment fragment;
    /**
     * Compared case-sensitively against "ALIPAY". Every other value, including other casings,
     * takes the WeChat path, and a null value throws at the comparison.
     */
    public final String payType;

    public PayResultHandler(PayCoinDialogBinding binding, BasePayFragment fragment, String payType) {
        this.binding = binding;
        this.fragment = fragment;
        this.payType = payType;
    }

    /** Reports the outcome of a pay request: success, the pay parameters and an error message. */
    public final void onPayResult(Boolean success, String payParams, String errorMessage) {
        invoke(success, payParams, errorMessage);
    }

    @Override
    public final Object invoke(Object successArg, Object payParamsArg, Object errorMessageArg) {
        boolean success = (Boolean) successArg;
        String payParams = (String) payParamsArg;
        String errorMessage = (String) errorMessageArg;
        // Done first so the button is usable again on every outcome, including failures and parse
        // errors.
        this.binding.btnPay.setEnabled(true);
        if (success && payParams != null) {
            boolean isAlipay = this.payType.equals("ALIPAY");
            if (isAlipay) {
                BasePayFragment fragment = this.fragment;
                androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                // The activity is fetched with requireActivity before the launch, which throws if
                // the fragment is detached. The coroutine runs in the fragment's lifecycle scope,
                // so it is cancelled along with that scope.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> LaunchAlipayKt.launchAlipay(activity, payParams, fragment, (kotlin.coroutines.Continuation) continuation));
            } else {
                Result.Failure parseFailure;
                WechatPayParams params = null;
                try {
                    params = new com.google.gson.Gson().fromJson(payParams, WechatPayParams.class);
                    parseFailure = null;
                } catch (Throwable e) {
                    parseFailure = (Result.Failure) kotlin.ResultKt.createFailure(e);
                }
                // Either a Gson exception or a null parse result ends in the fixed parse-failure
                // toast instead of a pay call.
                if (parseFailure == null && params != null) {
                    WechatPayManager.pay(this.fragment.requireActivity(), params);
                } else {
                    ToastUtil.showToast("支付参数解析失败");
                }
            }
        } else if (errorMessage != null) {
            ToastUtil.showToast(errorMessage);
        }

        return kotlin.Unit.INSTANCE;
    }
}
