/*
 * Kotlin no-argument callback whose behaviour is chosen by kind. It either clears the phone input,
 * toggles the consent box, or starts a payment from the coin pay dialog.
 */
package com.app.yuni.mine.fragment;

import android.widget.CompoundButton;

import app.mine.binding.LoginFragmentBinding;
import app.mine.binding.PayCoinDialogBinding;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * payDialogBinding holds a LoginFragmentBinding for kinds 0 and 1, but a BasePayFragment for any
 * other kind.
 */
public final class LoginClickAction implements Function0 {
    public final int kind;
    public final Object payDialogBinding;

    public LoginClickAction(int kind, Object obj) {
        this.kind = kind;
        this.payDialogBinding = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((LoginFragmentBinding) this.payDialogBinding).etContent.setText("");
                return Unit.INSTANCE;
            case 1:
                CompoundButton checkBox = ((LoginFragmentBinding) this.payDialogBinding).cbLoginConsent;
                // Flips the current state, so triggering this twice leaves the box as it was.
                checkBox.setChecked(!checkBox.isChecked());
                return Unit.INSTANCE;
            default:
                BasePayFragment basePayFragment = (BasePayFragment) this.payDialogBinding;
                PayCoinDialogBinding payCoinDialogBinding = (PayCoinDialogBinding) basePayFragment.binding;
                // Any state other than the Alipay radio being checked is sent as "WECHAT".
                String str = payCoinDialogBinding.rbAlipay.isChecked() ? "ALIPAY" : "WECHAT";
                // The pay button is disabled before the payment starts, so a second tap cannot
                // start another; nothing here re-enables it.
                payCoinDialogBinding.btnPay.setEnabled(false);
                basePayFragment.startPayment(str, new PayResultHandler(payCoinDialogBinding, basePayFragment, str));
                return Unit.INSTANCE;
        }
    }
}
