/*
 * Routes a click to the given pay fragment. One listener class serves two buttons, told apart by
 * the type that is fixed when the listener is built.
 */
package com.app.yuni.mine.fragment;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final BasePayFragment fragment;

    public ActionClickListener(BasePayFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BasePayFragment fragment = this.fragment;
        // Type 0 starts the payment; every other value, not only 1, cancels it.
        switch (type) {
            case 0:
                fragment.onPaymentStarted();
                return;
            default:
                fragment.onPaymentCanceled();
                return;
        }
    }
}
