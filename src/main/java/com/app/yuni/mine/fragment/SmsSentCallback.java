/*
 * Success callback for sending an SMS code. It moves the login fragment to the code page for the
 * given number, resets the wrong-code counter and starts the resend countdown.
 */
package com.app.yuni.mine.fragment;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.entity.SmsEntity;
import com.core.base.ktx.AppLogger;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SmsSentCallback implements Function1 {
    public final LoginFragment loginFragment;
    public final String phoneNumber;

    public SmsSentCallback(LoginFragment loginFragment2, String str) {
        this.loginFragment = loginFragment2;
        this.phoneNumber = str;
    }

    @Override
    public final Object invoke(Object obj) {
        LoginFragment loginFragment2 = this.loginFragment;
        String str = this.phoneNumber;
        AppLogger.log(loginFragment2, "发送验证码成功: " + ((SmsEntity) obj));
        ToastUtil.showToast("验证码已发送");
        // The page is switched only when needed, but the phone number shown on the code page is
        // updated every time.
        if (loginFragment2.pageType != LoginFragment.PageType.CODE) {
            loginFragment2.switchTo(LoginFragment.PageType.CODE);
        }
        loginFragment2.showCodePhone(str);
        // Zeroing lastCodeSentTime makes the next wrong code restart the count, since any current
        // time is more than 60 s past 0.
        loginFragment2.verifyAttempts = 0;
        loginFragment2.lastCodeSentTime = 0L;
        loginFragment2.startCountdown();
        // The first countdown state appears at once: 59 seconds left, with the resend button
        // disabled.
        loginFragment2.countdownSeconds = 59;
        loginFragment2.setResendButton("59s 后重新获取", false);
        return Unit.INSTANCE;
    }
}
