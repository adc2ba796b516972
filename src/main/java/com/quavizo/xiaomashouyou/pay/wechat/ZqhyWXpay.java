/*
 * Hands a payment off to an external payment app by explicit intent and later relays the result
 * back into this app's own entry activity. getWxpay must be called first, since both Start and
 * handlerMsg use the Activity it stores.
 */
package com.quavizo.xiaomashouyou.pay.wechat;

import android.app.Activity;
import android.content.Intent;

public class ZqhyWXpay {

    public static final String pakeageName = "";//本地支付包名

    private static ZqhyWXpay mWXpay;

    private Activity mContext;

    private ZqhyWXpay(final Activity context) {
        mContext = context;
    }

    /**
     * Builds a new instance on every call and overwrites the static field, so the most recent
     * caller's Activity is the one used.
     */
    public static ZqhyWXpay getWxpay(Activity context) {
        mWXpay = new ZqhyWXpay(context);
        return mWXpay;
    }

    public void Start(String outTradeNo, String wx_url) {
        Intent intent = new Intent();
        intent.setClassName(pakeageName, "com.quavizo.safepay.wechatpay.PayActivity");
        intent.putExtra("package", mContext.getPackageName());
        intent.putExtra("wx_url", wx_url);
        intent.putExtra("out_trade_no", outTradeNo);
        intent.putExtra("orientation", mContext.getResources().getConfiguration().orientation);
        mContext.startActivity(intent);
    }

    public void handlerMsg(Intent intent) {

        String out_trade_no = intent.getStringExtra("out_trade_no");
        String ret_code = intent.getStringExtra("return_code");
        String ret_msg = intent.getStringExtra("return_msg");


        Intent _intent = new Intent();
        // The target class is this app's package name plus a fixed suffix; for example, package
        // a.b resolves to a.b.wxpay.paytendWXEntryActivity.
        String wechatEntryActivity = mContext.getPackageName() + ".wxpay.paytendWXEntryActivity";
        _intent.setClassName(mContext,wechatEntryActivity );
        _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _intent.putExtra("out_trade_no", out_trade_no);
        _intent.putExtra("return_code", ret_code);
        _intent.putExtra("return_msg", ret_msg);
        mContext.startActivity(_intent);
    }
}
