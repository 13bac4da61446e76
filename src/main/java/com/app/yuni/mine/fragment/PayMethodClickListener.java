/*
 * Click handler for the coin-payment dialog's two pay-method buttons. It keeps the Alipay and
 * WeChat radio buttons mutually exclusive by setting both on every click.
 */
package com.app.yuni.mine.fragment;

import android.view.View;

import app.mine.binding.PayCoinDialogBinding;

public final class PayMethodClickListener implements View.OnClickListener {
    public final int type;

    public final PayCoinDialogBinding binding;


    public PayMethodClickListener(PayCoinDialogBinding binding, int type) {
        this.type = type;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        PayCoinDialogBinding binding = this.binding;
        // Type 0 selects Alipay; any other type selects WeChat. The other radio is always cleared,
        // so exactly one ends up checked.
        switch (type) {
            case 0:
                binding.rbAlipay.setChecked(true);
                binding.rbWechat.setChecked(false);
                return;
            default:
                binding.rbWechat.setChecked(true);
                binding.rbAlipay.setChecked(false);
                return;
        }
    }
}
