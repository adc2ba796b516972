/*
 * Describes one platform account as plain strings. ApiService returns it singly from
 * checkAccountFirstPay and as lists from getPlatAccountList and getHistoryAccount. Every field,
 * is_first_pay and status included, is text, so callers compare strings rather than booleans or
 * numbers.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class PlatAccountBean {

    private String is_first_pay;
    private String plat_id;
    private String platusername;
    private String regtime;
    private String status;
    private String uid;
    /**
     * plat_username and platusername are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private String plat_username;
    private String id;

    public PlatAccountBean() {
    }

    /**
     * Fills only plat_username; every other field stays null.
     */
    public PlatAccountBean(String plat_username) {
        this.plat_username = plat_username;
    }

    public String getIs_first_pay() {
        return is_first_pay;
    }

    public void setIs_first_pay(String is_first_pay) {
        this.is_first_pay = is_first_pay;
    }

    public String getPlat_username() {
        return plat_username;
    }

    public void setPlat_username(String plat_username) {
        this.plat_username = plat_username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getPlatusername() {
        return platusername;
    }

    public void setPlatusername(String platusername) {
        this.platusername = platusername;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
