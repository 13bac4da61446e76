/*
 * Supplies one value for LoginProxyActivity, chosen by kind: 0 builds InviteLoginParams, and 1
 * returns the PhoneNumberAuthHelper for the application context. Any other kind logs, shows the
 * login page and returns Unit.
 */
package com.app.yuni.mine.activity;

import android.content.Context;

import com.app.yuni.mine.vm.LoginViewModel;
import com.core.base.ktx.AppLogger;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.login.invite.InviteLoginParams;

import network.ServiceCallback;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public final class LoginProxyFunctionProvider implements Function0 {
    public final int kind;
    public final LoginProxyActivity activity;

    public LoginProxyFunctionProvider(LoginProxyActivity loginProxyActivity, int kind) {
        this.kind = kind;
        this.activity = loginProxyActivity;
    }

    @Override
    public final Object invoke() {
        LoginProxyActivity loginProxyActivity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    ServiceCallback host = loginProxyActivity;
                    // The activity's view model is cast to LoginViewModel. The two lambdas forward
                    // login success to onLoginSuccessQuit and onLoginSuccessNavigate, and each
                    // returns Unit.
                    return new InviteLoginParams(host, (LoginViewModel) host.getViewModel(),
                            () -> { loginProxyActivity.onLoginSuccessQuit(); return Unit.INSTANCE; },
                            () -> { loginProxyActivity.onLoginSuccessNavigate(); return Unit.INSTANCE; });
                }
            case 1:
                {
                    Context applicationContext = loginProxyActivity.getApplicationContext();
                    // The helper is looked up with the application context rather than the
                    // activity, together with a null second argument.
                    return PhoneNumberAuthHelper.getInstance(applicationContext, null);
                }
            default:
                {
                    AppLogger.info(loginProxyActivity,
                            "========== onSwitchSms \u88ab\u8c03\u7528\uff0c\u51c6\u5907\u663e\u793a\u77ed\u4fe1\u767b\u5f55 ==========");
                    // Passes the inverse of loginPending: the login page has its back button
                    // unless one-click login has failed.
                    loginProxyActivity.showLoginPage(!loginProxyActivity.loginPending);
                    return Unit.INSTANCE;
                }
        }
    }
}
