/*
 * Singleton that runs the Alipay PayTask on a new thread, since PayTask.pay blocks until the user
 * finishes. The raw result string goes back to the caller's Handler as a message with what=1,
 * where Result can parse it.
 */
package com.quavizo.xiaomashouyou.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：在子线程中调起支付，结果以 what = 1 发回 handler
 */
public class AliPayInstance {
    private static final AliPayInstance instance = new AliPayInstance();

    public static AliPayInstance getInstance() {
        return instance;
    }

    public void pay(final Activity activity, final String payStr, final Handler handler) {
        new Thread(() -> {
            String result = new PayTask(activity).pay(payStr, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }).start();
    }
}
