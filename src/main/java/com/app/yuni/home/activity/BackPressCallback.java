/*
 * Back-press callback whose mode field selects the behavior: mode 0 only logs, because the enabled
 * flag is expected to stop the call from arriving, and any other mode does nothing.
 */
package com.app.yuni.home.activity;

import androidx.activity.OnBackPressedCallback;

import com.core.base.ktx.AppLogger;

public final class BackPressCallback extends OnBackPressedCallback {

    public final int mode;

    public BackPressCallback(int mode, boolean startEnabled) {
        super(startEnabled);
        this.mode = mode;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (mode) {
            case 0:
                AppLogger.log(this, "AddIdolActivity handleOnBackPressed called but should be intercepted by isEnabled");
                return;
            default:
                return;
        }
    }

    private final void clearPending() {
    }
}
