/*
 * Accept callback for the privacy prompt. It ticks the consent checkbox on the login fragment's
 * binding, then asks the fragment to submit the phone number, and returns Unit as a Kotlin
 * no-argument callback.
 */
package com.app.yuni.mine.fragment;

import app.mine.binding.LoginFragmentBinding;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConsentCheckedAction implements Function0 {
    public final LoginFragment loginFragment;
    public final String phoneNumber;

    public ConsentCheckedAction(LoginFragment loginFragment2, String str) {
        this.loginFragment = loginFragment2;
        this.phoneNumber = str;
    }

    @Override
    public final Object invoke() {
        LoginFragment loginFragment2 = this.loginFragment;
        LoginFragmentBinding binding = (LoginFragmentBinding) loginFragment2.binding;
        // The box is ticked before submitPhone is called.
        binding.cbLoginConsent.setChecked(true);
        loginFragment2.submitPhone();
        return Unit.INSTANCE;
    }
}
