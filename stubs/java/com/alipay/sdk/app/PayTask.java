/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), which no registry here serves. A billing service is
 * not rebuilt: every payment comes back unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Pays an order: here no payment is ever made. */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers as a payment the user did not complete: resultStatus "6001", an empty result and a
     * memo saying no payment was made.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付：此版本不提供支付宝支付");
        return result;
    }
}
