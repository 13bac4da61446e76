// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; a billing service that can't be
// reached here): only the members the app calls. The stand-in answers unpaid: there is no WeChat app, so
// registering fails and a pay request comes straight back to the app's entry activity
// (<package>.wxapi.WXPayEntryActivity) as cancelled (errCode -2), never paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String RESP_TYPE = "wx_resp_type";
    private static final String RESP_ERR_CODE = "wx_resp_err_code";
    private static final String RESP_PREPAY_ID = "wx_resp_prepay_id";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                Intent answer = new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(RESP_TYPE, 5)
                        .putExtra(RESP_ERR_CODE, -2)
                        .putExtra(RESP_PREPAY_ID, ((PayReq) req).prepayId);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(RESP_TYPE, 0) != 5) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(RESP_ERR_CODE, -1);
                resp.prepayId = intent.getStringExtra(RESP_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
