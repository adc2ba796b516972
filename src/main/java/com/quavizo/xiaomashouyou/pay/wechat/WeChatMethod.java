/*
 * Singleton entry point that hands the order number and the WeChat pay URL to ZqhyWXpay for the
 * given activity.
 */
package com.quavizo.xiaomashouyou.pay.wechat;

import android.app.Activity;

/**
 * 微信支付入口
 */
public class WeChatMethod {
    private static final WeChatMethod method = new WeChatMethod();

    public static WeChatMethod getMethod() {
        return method;
    }

    public void startPay(Activity activity, String outTradeNo, String wxUrl) {
        ZqhyWXpay.getWxpay(activity).Start(outTradeNo, wxUrl);
    }
}
