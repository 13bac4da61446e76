/*
 * Two-argument callback with three behaviors chosen by the type code. Type 0 reacts to a one-click
 * login failure by setting loginPending and logging the error code and message. Type 1 reacts to
 * the authorization page closing: it finishes LoginProxyActivity only while oneClickLoginActive is
 * true and otherwise just logs. Any other type takes an integer and a string from a gender choice
 * and shows the string.
 */
package com.app.yuni.mine.activity;

import com.core.base.ktx.AppLogger;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import network.ServiceCallback;

public final class LoginErrorHandler implements Function2 {
    public final int type;
    /**
     * Cast to LoginProxyActivity for types 0 and 1 and to PersonalProfileActivity otherwise.
     * Pairing a type with the wrong activity throws ClassCastException.
     */
    public final ServiceCallback target;

    public LoginErrorHandler(ServiceCallback serviceCallback, int type) {
        this.type = type;
        this.target = serviceCallback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        ServiceCallback serviceCallback = this.target;
        switch (type) {
            case 0:
                LoginProxyActivity loginProxyActivity = (LoginProxyActivity) serviceCallback;
                String errorCode = (String) p1;
                String errorMsg = (String) p2;
                // A null code or message throws before loginPending is touched.
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                loginProxyActivity.loginPending = true;
                AppLogger.log(loginProxyActivity, "一键登录失败: " + errorCode + " - " + errorMsg);
                return unit;
            case 1:
                LoginProxyActivity loginProxyActivity2 = (LoginProxyActivity) serviceCallback;
                String errorCode2 = (String) p1;
                String errorMsg2 = (String) p2;
                Intrinsics.checkNotNullParameter(errorCode2, "errorCode");
                Intrinsics.checkNotNullParameter(errorMsg2, "errorMsg");
                // A false flag is treated as the app closing the page itself, so the activity
                // stays open. Only a true flag ends it.
                if (!loginProxyActivity2.oneClickLoginActive) {
                    AppLogger.log(loginProxyActivity2, "========== 授权页已关闭，但当前为程序主动关闭，忽略 finish: " + errorCode2 + " - " + errorMsg2 + " ==========");
                } else {
                    AppLogger.log(loginProxyActivity2, "========== 授权页已关闭，结束 LoginProxyActivity: " + errorCode2 + " - " + errorMsg2 + " ==========");
                    loginProxyActivity2.finish();
                }
                return unit;
            default:
                PersonalProfileActivity personalProfileActivity = (PersonalProfileActivity) serviceCallback;
                ((Integer) p1).intValue();
                String value = (String) p2;
                int requestState = PersonalProfileActivity.NO_REQUEST;
                // A null value throws here before setGenderText is reached.
                Intrinsics.checkNotNullParameter(value, "value");
                personalProfileActivity.setGenderText(value);
                return unit;
        }
    }
}
