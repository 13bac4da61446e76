package com.app.yuni.mine.fragment;

import android.widget.CompoundButton;

import com.core.base.ktx.AppLogger;

import databinding.FragmentLoginBinding;

/**
 * Only logs the consent state. Sending reads the checkbox's isChecked directly.
 */
public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentLoginBinding binding;

    public ConsentCheckListener(FragmentLoginBinding fragmentLoginBinding) {
        this.binding = fragmentLoginBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        AppLogger.log(this.binding, "隐私协议勾选状态: " + checked);
    }
}
