/*
 * Attaches a click handler to one view of the SDK's custom login layout, the switch button that
 * openLoginPage registers.
 */
package com.app.yuni.base.manager;

import android.view.View;

import kotlin.jvm.functions.Function0;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public final class LoginButtonViewDelegate extends AbstractPnsViewDelegate {
    public final int viewId;
    public final Function0 clickListener;

    public LoginButtonViewDelegate(int viewId, Function0 clickListener) {
        super();
        this.viewId = viewId;
        this.clickListener = clickListener;
    }

    @Override
    public void onViewCreated(View view) {
        View switchLoginView = view.findViewById(viewId);
        // If the layout has no view with viewId, no handler is attached and nothing fails.
        if (switchLoginView != null) {
            switchLoginView.setOnClickListener(v -> clickListener.invoke());
        }
    }
}
