// Stand-in for Aliyun's phone-number login SDK (com.mobile.auth.gatewayauth; a sign-in service that
// can't be reached here): the listener of the auth page's activity results.
package com.mobile.auth.gatewayauth;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
