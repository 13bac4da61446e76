/*
 * Posted view task: action 0 re-enables the view, and any other action focuses it and asks the
 * input method to show the soft keyboard for it.
 */
package app.webui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

import softinput.SoftInputHelper;

public final class FocusOrEnableRunnable implements Runnable {
    public final int action;
    public final View view;

    public FocusOrEnableRunnable(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        int action = this.action;
        View view = this.view;

        switch (action) {
            case 0:
                view.setEnabled(true);
                return;

            default:
                // Focus is requested only when the view lacks it, using requestFocusFromTouch in
                // touch mode; afterwards the focused descendant, if any, becomes the keyboard
                // target.
                if (!view.hasFocus()) {
                    HashMap map = SoftInputHelper.registry;
                    if (view.isInTouchMode()) {
                        view.requestFocusFromTouch();
                    } else {
                        view.requestFocus();
                    }

                    View focused = view.findFocus();
                    if (focused != null) {
                        view = focused;
                    }
                }

                Context ctx = view.getContext();
                InputMethodManager imm = (InputMethodManager) ctx.getSystemService("input_method");
                // Without an InputMethodManager there is nothing to show, so the task ends
                // quietly.
                if (imm == null) {
                    return;
                }

                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                imm.showSoftInput(view, 1);
                return;
        }
    }
}
