/*
 * Runs with the outcome of CancelAccountActivity's account-cancel submission, with kind choosing
 * the path: 0 reports a failure, and any other kind completes the cancellation. Both paths clear
 * the activity's submitting flag and return Unit.
 */
package com.app.yuni.mine.activity;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.R;

import account.LoginState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.session.SessionManager;

import stack.ActivityStack;

public final class CancelAccountResultCallback implements Function1 {
    public final int kind;
    public final CancelAccountActivity activity;

    public CancelAccountResultCallback(CancelAccountActivity cancelAccountActivity, int kind) {
        this.kind = kind;
        this.activity = cancelAccountActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        CancelAccountActivity cancelAccountActivity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    // Submit failed: show the server message or a generic one.
                    String message = (String) obj;
                    cancelAccountActivity.submitting = false;
                    // obj is the failure message. A null message falls back to the submit-failed
                    // string resource, and an obj that is not a String makes the cast throw
                    // ClassCastException.
                    if (message == null) {
                        message = cancelAccountActivity.getString(R.string.mine_cancel_account_submit_failed_toast);
                    }
                    ToastUtil.showToast(message);
                    break;
                }
            default:
                {
                    // Submit succeeded: clear the session and restart from the welcome page.
                    cancelAccountActivity.submitting = false;
                    // obj is not read on this path, and the success toast is shown first.
                    String submitToast = cancelAccountActivity.getString(R.string.mine_cancel_account_submit_toast);
                    ToastUtil.showToast(submitToast);
                    // Login state and the session are reset before the activity stack is finished
                    // and the welcome route is opened.
                    LoginState.reset();
                    SessionManager.INSTANCE.clear();
                    // The ActivityStack singleton is created under a class lock if it does not
                    // exist yet, so finishAll below has an instance.
                    if (ActivityStack.instance == null) {
                        synchronized (ActivityStack.class) {
                            if (ActivityStack.instance == null) {
                                ActivityStack.instance = new ActivityStack();
                            }
                        }
                    }
                    ActivityStack stack = ActivityStack.instance;
                    // Every activity tracked by the stack is finished, and then the welcome route
                    // is opened.
                    stack.finishAll();
                    ToastUtil.navigate("/module_main/WelcomeActivity");
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
