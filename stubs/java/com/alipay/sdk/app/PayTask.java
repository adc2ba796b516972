// Stand-in for the Alipay SDK: no payment is made; pay() answers "cancelled" unless a test set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next pay() answers this, once. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    /**
     * Returns at once, ignoring orderInfo and showLoading and opening no payment screen, where the
     * Alipay SDK's pay() blocks while the user pays.
     */
    public String pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            String result = nextResult;
            nextResult = null;
            if (result != null) return result;
        }
        return "resultStatus={6001};result={};memo={操作已经取消。}";
    }
}
