/*
 * Carries the one-click and SMS login steps of LoginProxyActivity, with the type code selecting
 * the step. Type 0 takes the one-click token, calls LoginViewModel.login with a type 2 instance,
 * and observes the returned LiveData through a FunctionObserver wrapping a type 3 instance. Type 1
 * reads the SMS result bundle. Type 2 logs a failure reason and shows the login page. Type 3
 * receives the user info, saves it, clears three shared flags and completes login with source
 * "one_click".
 */
package com.app.yuni.mine.activity;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import com.google.gson.Gson;
import app.session.SessionManager;
import app.session.auth.ForceLogoutState;
import app.session.auth.ReLoginState;
import app.session.auth.TokenExpiryHandler;
import com.app.yuni.common.entity.UserInfoEntity;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.vm.LoginViewModel;
import com.core.base.ktx.AppLogger;
import com.tencent.mmkv.MMKV;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Unit;

public final class LoginProxyCallback implements Function1 {
    public final int type;
    public final LoginProxyActivity activity;

    public LoginProxyCallback(LoginProxyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        LoginProxyActivity loginProxyActivity = this.activity;
        switch (type) {
            case 0:
                String token = (String) p1;
                Intrinsics.checkNotNullParameter(token, "token");
                AppLogger.log(loginProxyActivity, "一键登录成功");
                // The first two arguments are empty strings, and only the token and build channel
                // carry data. The type 2 instance is passed along and handles a reason string.
                LiveData loginResult = ((LoginViewModel) loginProxyActivity.getViewModel()).login("", "", token, loginProxyActivity.getBuildChannel(), new LoginProxyCallback(loginProxyActivity, 2));
                LoginProxyCallback loginResultCallback = new LoginProxyCallback(loginProxyActivity, 3);
                // Results arrive on the type 3 branch through FunctionObserver type 1. They are
                // delivered only while this activity's lifecycle is active.
                loginResult.observe(loginProxyActivity, new FunctionObserver(loginResultCallback, 1));
                return unit;
            case 1:
                Bundle bundle = (Bundle) p1;
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // SMS success is checked first, so a bundle with both flags true takes the success
                // path. A bundle with neither flag does nothing.
                if (bundle.getBoolean("sms_login_success", false)) {
                    AppLogger.log(loginProxyActivity, "短信登录成功，开始执行登录后置流程");
                    loginProxyActivity.handleLoginSuccess("sms");
                } else if (bundle.getBoolean("restart_one_click", false)) {
                    AppLogger.log(loginProxyActivity, "用户取消短信登录，重新拉起授权页");
                    loginProxyActivity.startOneClickLogin();
                }
                return unit;
            case 2:
                String reason = (String) p1;
                AppLogger.log(loginProxyActivity, "========== 一键登录失败 切换到手机号登录:" + reason + " ==========");
                loginProxyActivity.showLoginPage(false);
                return unit;
            default:
                UserInfoEntity userInfoEntity = (UserInfoEntity) p1;
                AppLogger.log(loginProxyActivity, "登录成功: " + userInfoEntity);
                ToastUtil.show("登录成功");
                // Null user info skips only the saving step. The flags are still cleared and
                // handleLoginSuccess still runs.
                if (userInfoEntity != null) {
                    SessionManager sessionManager = SessionManager.instance;
                    MMKV sessionStore = sessionManager.getSessionStore();
                    if (sessionStore != null) {
                        // The user is stored as Gson JSON under the key "user" in the session MMKV
                        // store. If that store is null, nothing is written.
                        sessionStore.encode("user", new Gson().toJson(userInfoEntity));
                    }
                }
                // All three flags are set to false before handleLoginSuccess, so code reached from
                // it sees them cleared.
                TokenExpiryHandler.handling.set(false);
                ReLoginState.flag.set(false);
                ForceLogoutState.flag.set(false);
                loginProxyActivity.handleLoginSuccess("one_click");
                return unit;
        }
    }
}
