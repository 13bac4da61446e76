// Stand-in for Aliyun's phone-number login SDK (com.mobile.auth.gatewayauth; a sign-in service that
// can't be reached here): the listener of the number pre-fetch, as the SDK declares it.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String result);
}
