/*
 * User profile kept entirely as strings. The identity fields username, token, auth and is_special
 * have getters only, while tgid, gold, intergral, total_pay and the two alipay fields have
 * setters, so callers can update the held object in place without replacing it.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class UserInfoBean {

    private String username;
    private String token;
    private String auth;
    private String tgid;
    private String is_special;
    /**
     * Balances and totals are strings here, so any numeric use needs parsing and a null check.
     */
    private String gold;
    private String intergral;
    private String total_pay;
    private String alipay_account;
    private String alipay_name;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getAuth() {
        return auth;
    }

    public String getTgid() {
        return tgid;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public String getIs_special() {
        return is_special;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getIntergral() {
        return intergral;
    }

    public void setIntergral(String intergral) {
        this.intergral = intergral;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public void setTotal_pay(String total_pay) {
        this.total_pay = total_pay;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }
}
