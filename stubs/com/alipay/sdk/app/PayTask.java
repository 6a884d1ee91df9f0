/*
 * Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK), a plain payment stand-in: there is no
 * Alipay here, so every payment answers unpaid (resultStatus 6001, cancelled by the user).
 * Nothing in the program can change that; only test code may, by reflection on the private
 * field below.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
