/*
 * Holds the payment-order parameters that come back from the server as JSON, filled by the static
 * parser and read back through plain getters and setters, while toString dumps every field for
 * logging. All values, the amount included, are kept as the strings received, so no numeric
 * parsing or validation happens here.
 */
package com.quavizo.xiaomashouyou.pay.wechat;

import org.json.JSONObject;

public class WechatPayBean {

    /**
     * body : 交易的标题
     * merchantId : 商户号Id
     * nonce_str : 随机字符串
     * out_trade_no : 商户订单号
     * sign : 签名
     * sub_mch_notify_url : 回调地址
     * total_fee : 交易金额
     * wx_url : 微信支付交易地址
     */

    private String body;
    private String merchantId;
    private String nonce_str;
    private String out_trade_no;
    private String sign;
    private String sub_mch_notify_url;
    /**
     * Kept as text; callers that need a number must parse it themselves, e.g. "100" stays the
     * string "100".
     */
    private String total_fee;
    private String wx_url;

    /**
     * Always returns a new bean: for a null object every field stays null, otherwise each of the
     * eight keys is read with optString, so a missing key becomes an empty string rather than null
     * and no exception is thrown.
     */
    public static WechatPayBean prase(JSONObject jsonObject){
        WechatPayBean wp = new WechatPayBean();
        if(jsonObject == null){
            return wp;
        }
        wp.setBody(jsonObject.optString("body"));
        wp.setMerchantId(jsonObject.optString("merchantId"));
        wp.setNonce_str(jsonObject.optString("nonce_str"));
        wp.setOut_trade_no(jsonObject.optString("out_trade_no"));
        wp.setTotal_fee(jsonObject.optString("total_fee"));
        wp.setSign(jsonObject.optString("sign"));
        wp.setSub_mch_notify_url(jsonObject.optString("sub_mch_notify_url"));
        wp.setWx_url(jsonObject.optString("wx_url"));
        return wp;
    }
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSub_mch_notify_url() {
        return sub_mch_notify_url;
    }

    public void setSub_mch_notify_url(String sub_mch_notify_url) {
        this.sub_mch_notify_url = sub_mch_notify_url;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    /**
     * Prints all eight fields in declaration order, each in single quotes; a null field prints as
     * the text null.
     */
    @Override
    public String toString() {
        return "WechatPay{" +
                "body='" + body + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", sign='" + sign + '\'' +
                ", sub_mch_notify_url='" + sub_mch_notify_url + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", wx_url='" + wx_url + '\'' +
                '}';
    }
}
