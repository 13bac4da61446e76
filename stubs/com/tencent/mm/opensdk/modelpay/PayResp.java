// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; a billing service that can't be
// reached here): only the members the app calls. The result of a payment.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String returnKey;
    public String extData;

    @Override
    public int getType() {
        return 5;
    }
}
