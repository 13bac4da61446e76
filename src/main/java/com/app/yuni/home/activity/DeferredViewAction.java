/*
 * Runnable that applies a deferred view update to a target chosen by branch: branch 0 refreshes an
 * IdolProfileActivity's sticky tabs, and any other branch hides a ConstraintLayout panel.
 */
package com.app.yuni.home.activity;

import android.view.KeyEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DeferredViewAction
        implements Runnable {

    public final int branch;

    public final KeyEvent.Callback target;

    public DeferredViewAction(KeyEvent.Callback target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (branch) {
            case 0: {
                // The target must match the type the branch expects, or the cast throws
                // ClassCastException.
                IdolProfileActivity activity =
                        (IdolProfileActivity) target;

                int defaultValue =
                        IdolProfileActivity.DEFAULT_VALUE_INT;

                activity.updateStickyTabs();
                return;
            }

            case 1:
            default: {
                ConstraintLayout panelContainer =
                        (ConstraintLayout) target;

                int defaultValue = 0; // ImagePreviewActivity.DEFAULT_VALUE (private there)

                // 8 is View.GONE, so the panel is hidden and takes no layout space.
                panelContainer.setVisibility(8);
                return;
            }
        }
    }
}
