// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; a billing service that can't be
// reached here): only the members the app calls. A pay request, filled from the order's pay parameters.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
