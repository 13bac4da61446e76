/*
 * A Runnable that widens the tap target of the login consent checkbox. It reads the box's hit
 * rectangle, grows it, and installs a TouchDelegate on the given view, so touches inside the
 * larger area reach the checkbox.
 */
package com.app.yuni.mine.fragment;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import app.mine.binding.LoginFragmentBinding;

public final class ConsentTouchAreaRunnable implements Runnable {
    public final LoginFragmentBinding binding;
    public final LoginFragment loginFragment;
    public final View view;

    public ConsentTouchAreaRunnable(LoginFragmentBinding fragmentLoginBinding, LoginFragment loginFragment2, View view2) {
        this.binding = fragmentLoginBinding;
        this.loginFragment = loginFragment2;
        this.view = view2;
    }

    @Override
    public final void run() {
        // Enlarge the consent checkbox's touch area by 12dp on each side
        Rect rect = new Rect();
        LoginFragmentBinding fragmentLoginBinding = this.binding;
        // getHitRect reports laid-out bounds in the parent's coordinates, so this must run after
        // layout or the rect is empty.
        fragmentLoginBinding.cbLoginConsent.getHitRect(rect);
        // The value is converted from dp to px using display density and negated, because
        // Rect.inset shrinks the rect for positive values. At density 3.0 this gives -36, which
        // grows each side by 36 px.
        int inset = -((int) (this.loginFragment.getResources().getDisplayMetrics().density * 12.0f));
        rect.inset(inset, inset);
        this.view.setTouchDelegate(new TouchDelegate(rect, fragmentLoginBinding.cbLoginConsent));
    }
}
