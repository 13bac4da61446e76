// Stand-in for Aliyun's phone-number login SDK (com.mobile.auth.gatewayauth; a sign-in service that
// can't be reached here). The number pre-fetch answers, so the app tries the one-tap page; the
// token request refuses: getLoginToken reports a failure to the token listener, and the app falls
// back to SMS login as it does when the SDK fails. The page calls do nothing, since no auth page
// is shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener tokenListener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void accelerateLoginPage(int timeoutMs, PreLoginResultListener listener) {
        listener.onTokenSuccess("stand-in");
    }

    public void getLoginToken(Context context, int timeoutMs) {
        if (tokenListener != null) {
            tokenListener.onTokenFailed("{\"code\":\"600011\",\"msg\":\"one-tap login unavailable\"}");
        }
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void closeAuthPageReturnBack(boolean returnBack) {
    }

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {
    }

    public void setActivityResultListener(ActivityResultListener listener) {
    }
}
