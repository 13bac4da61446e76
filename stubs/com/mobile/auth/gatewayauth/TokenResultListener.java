// Stand-in for Aliyun's phone-number login SDK (com.mobile.auth.gatewayauth; a sign-in service that
// can't be reached here): the listener of getLoginToken's results, as the SDK declares it.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
