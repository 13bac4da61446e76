/*
 * Turns order-creation callbacks into PayResultHandler.onPayResult(success, payload, error) calls.
 * Kinds 0 and 2 forward an error message as a failure. Kind 1 reads a membership order response
 * and any other kind reads a token order response; both succeed only when the pay payload is
 * non-blank.
 */
package com.app.yuni.mine.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;
import app.membership.model.MembershipOrderCreateRes;
import app.membership.model.TokenOrderCreateResponse;

public final class PayResultHandler2 implements Function1 {
    public final int kind;
    public final PayResultHandler callback;

    public PayResultHandler2(PayResultHandler payResultHandler, int kind) {
        this.kind = kind;
        this.callback = payResultHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The incoming object is taken as the error message and passed through unchanged,
                // with no payload.
                this.callback.onPayResult(Boolean.FALSE, (String) null, (String) obj);
                break;
            case 1:
                String payPayload = ((MembershipOrderCreateRes) obj).getPayPayload();
                // A blank payload is treated as missing. For example, "  " becomes null and yields
                // a failure with the missing-parameters message instead of a success with empty
                // text.
                if (payPayload != null && StringsKt.isBlank(payPayload)) {
                    payPayload = null;
                }
                PayResultHandler payResultHandler = this.callback;
                if (payPayload == null) {
                    payResultHandler.onPayResult(Boolean.FALSE, (String) null, "支付参数缺失");
                    break;
                } else {
                    payResultHandler.onPayResult(Boolean.TRUE, payPayload, (String) null);
                    break;
                }
            case 2:
                this.callback.onPayResult(Boolean.FALSE, (String) null, (String) obj);
                break;
            default:
                String payPayload2 = ((TokenOrderCreateResponse) obj).getPayPayload();
                // Same blank-to-null rule as the membership branch, applied to the token order's
                // payload.
                if (payPayload2 != null && StringsKt.isBlank(payPayload2)) {
                    payPayload2 = null;
                }
                PayResultHandler payResultHandler2 = this.callback;
                if (payPayload2 == null) {
                    payResultHandler2.onPayResult(Boolean.FALSE, (String) null, "支付参数缺失");
                    break;
                } else {
                    payResultHandler2.onPayResult(Boolean.TRUE, payPayload2, (String) null);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
