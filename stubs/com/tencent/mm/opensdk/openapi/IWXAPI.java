// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; a billing service that can't be
// reached here): only the members the app calls. The API object the app talks to WeChat through.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
