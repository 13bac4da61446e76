// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; a billing service that can't be
// reached here). It answers unpaid: payV2 returns at once with resultStatus 4000 (payment failed),
// so no order is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "payment unavailable");
        result.put("result", "");
        return result;
    }
}
