// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; a billing service that can't be
// reached here): only the members the app calls. A response from the WeChat app; errCode 0 is success, -2 cancelled.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    /** The kind of request answered; a payment's answer is 5. */
    public abstract int getType();
}
