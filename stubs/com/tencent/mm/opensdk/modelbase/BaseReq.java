// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; a billing service that can't be
// reached here): only the members the app calls. A request the WeChat app sends to this app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
