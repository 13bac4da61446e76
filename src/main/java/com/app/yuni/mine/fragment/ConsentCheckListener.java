/*
 * Logs each change of the consent checkbox's checked state against the login binding. It changes
 * no other state, so ticking the box here never sends a code by itself.
 */
package com.app.yuni.mine.fragment;

import android.widget.CompoundButton;

import com.core.base.ktx.AppLogger;

import app.mine.binding.LoginFragmentBinding;

public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginFragmentBinding binding;

    public ConsentCheckListener(LoginFragmentBinding fragmentLoginBinding) {
        this.binding = fragmentLoginBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        AppLogger.log(this.binding, "隐私协议勾选状态: " + checked);
    }
}
