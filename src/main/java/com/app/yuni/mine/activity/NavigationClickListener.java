/*
 * Click listener that closes a screen. Kind 0 finishes the FeedbackActivity target, and any other
 * kind finishes the VipCenterActivity target.
 */
package com.app.yuni.mine.activity;

import android.view.View;

import permission.AudioPermissionHelper;

import network.ServiceCallback;

import common.helpers.CommonUtils2;

import java.util.concurrent.atomic.AtomicLong;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Must be a FeedbackActivity for kind 0 and a VipCenterActivity for any other kind, or the
     * cast in onClick throws.
     */
    public final ServiceCallback target;

    public NavigationClickListener(ServiceCallback serviceCallback, int i) {
        this.kind = i;
        this.target = serviceCallback;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ServiceCallback serviceCallback = this.target;
        // Every value other than 0 takes the VipCenterActivity branch.
        switch (i) {
            case 0: {
                AtomicLong atomicLong = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                ((FeedbackActivity) serviceCallback).finish();
                return;
            }
            default: {
                AtomicLong atomicLong = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                ((VipCenterActivity) serviceCallback).finish();
                return;
            }
        }
    }
}
