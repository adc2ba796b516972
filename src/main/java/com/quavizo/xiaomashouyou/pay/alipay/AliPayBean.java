/*
 * Holds the order number and payment string read from a payment-order JSON response.
 */
package com.quavizo.xiaomashouyou.pay.alipay;

import org.json.JSONObject;

public class AliPayBean {

    private String out_trade_no;
    private String pay_str;

    /**
     * Never returns null: a null object yields a bean whose fields stay null, while a present
     * object fills both fields through optString, which gives an empty string for a missing key.
     */
    public static AliPayBean prase (JSONObject jsonObject){
        AliPayBean aliPayBean = new AliPayBean();
        if (jsonObject == null){
            return  aliPayBean;
        }
        aliPayBean.setOut_trade_no(jsonObject.optString("out_trade_no"));
        aliPayBean.setPay_str(jsonObject.optString("pay_str"));
        return aliPayBean;
    }
    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPay_str() {
        return pay_str;
    }

    public void setPay_str(String pay_str) {
        this.pay_str = pay_str;
    }
}
