// Stand-in for Aliyun's phone-number login SDK (com.mobile.auth.gatewayauth; a sign-in service that
// can't be reached here): the delegate that the SDK hands the inflated custom layout of its auth
// page. The stand-in never shows that page, so onViewCreated is not called.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
