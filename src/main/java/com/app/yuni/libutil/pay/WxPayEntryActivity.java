/*
 * A base activity that receives the WeChat SDK's response intent, turns a payment response into a
 * WechatPayResult and hands it to WechatPayManager. Both onCreate and onNewIntent pass the intent
 * to a lazily created API handle, which calls back onResp; these methods are final, so subclasses
 * cannot change this flow.
 */
package com.app.yuni.libutil.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 微信支付结果回调。
 *
 * 继承本类的 Activity 会把微信 SDK 的支付回调转换成 [WechatPayResult]，
 * 并通过 [WechatPayManager.dispatchPayResult] 分发。
 */
public abstract class WxPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Built on first access with a null app id; no registerApp call is made here.
     */
    private final Lazy wxApi$delegate = LazyKt.lazy(() -> WXAPIFactory.createWXAPI(this, null));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((IWXAPI) this.wxApi$delegate.getValue()).handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused.
        setIntent(intent);
        ((IWXAPI) this.wxApi$delegate.getValue()).handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        // 类型 5 为支付回调
        if (resp.getType() == 5) {
            WechatPayResult result;
            PayResp payResp = resp instanceof PayResp ? (PayResp) resp : null;
            int errCode = resp.errCode;
            if (errCode == -2) {
                result = WechatCancelled.INSTANCE;
            } else if (errCode != 0) {
                String str;
                // For errCode -1 with a PayResp whose returnKey is null, the result is
                // WechatFailure(-1, resp.errStr).
                if (payResp == null || (str = payResp.returnKey) == null) {
                    str = resp.errStr;
                }
                result = new WechatFailure(errCode, str);
            } else {
                result = WechatSuccess.INSTANCE;
            }
            WechatPayManager.dispatchPayResult(result);
        }
        // The activity finishes for every response, including non-payment types.
        finish();
    }
}
