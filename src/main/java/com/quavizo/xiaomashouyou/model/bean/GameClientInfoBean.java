/*
 * Holds one game client entry with name, icon, size, discount, platform, genre and single-server
 * fields, plus a list of RecyclerItemBean items. Every accessor passes its field through unchanged
 * except getPlat_color, which substitutes a fixed colour string when the stored value is null or
 * empty. Unlike ClientDetailInfoBean, this class does not implement Serializable, and it has no
 * link-building logic.
 */
package com.quavizo.xiaomashouyou.model.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * The class does not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
public class GameClientInfoBean{

    private String cid;
    private String gamename;
    private String gameicon;
    private String gamedes;
    private String genre_name;
    private String client_type;
    private String fsize;
    private String f_pay_discount;
    private String i_min_discount;
    private String a_min_discount;
    private String plat_name;
    private String plat_color;
    private String plat_id;
    /**
     * Kept as a String rather than a boolean, so callers must compare text.
     */
    private String is_first;
    private String online_time;//开服时间
    /**
     * Also a String rather than a boolean, so its meaning depends entirely on the text callers
     * store and compare.
     */
    private String selected;//是否选中

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    private String gameintro;
    private String genre_id;//游戏类型id

    private String begintime;//单服开服时间
    private String servername;//单服名称
    private String type;//单服状态

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getF_pay_discount() {
        return f_pay_discount;
    }

    public void setF_pay_discount(String f_pay_discount) {
        this.f_pay_discount = f_pay_discount;
    }

    public String getFsize() {
        return fsize;
    }

    public void setFsize(String fsize) {
        this.fsize = fsize;
    }

    public String getGamedes() {
        return gamedes;
    }

    public void setGamedes(String gamedes) {
        this.gamedes = gamedes;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    /**
     * Setting "" or null makes this return "#1B1B1B". Setting "#FF0000" returns "#FF0000"
     * unchanged. No other getter in the class supplies a fallback, so they all return null until
     * set.
     */
    public String getPlat_color() {
        if (TextUtils.isEmpty(plat_color)){
            return "#1B1B1B";
        }
        return plat_color;
    }

    /**
     * Stores the raw value, so after setting "" the field stays empty while the getter reports the
     * fallback string.
     */
    public void setPlat_color(String plat_color) {
        this.plat_color = plat_color;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }


    public String getGameintro() {
        return gameintro;
    }

    public void setGameintro(String gameintro) {
        this.gameintro = gameintro;
    }

    public String getGenre_id() {
        return genre_id;
    }

    public void setGenre_id(String genre_id) {
        this.genre_id = genre_id;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getA_min_discount() {
        return a_min_discount;
    }

    public void setA_min_discount(String a_min_discount) {
        this.a_min_discount = a_min_discount;
    }


    public String getI_min_discount() {
        return i_min_discount;
    }

    public void setI_min_discount(String i_min_discount) {
        this.i_min_discount = i_min_discount;
    }


    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getRecycle_discount() {
        return recycle_discount;
    }

    public void setRecycle_discount(String recycle_discount) {
        this.recycle_discount = recycle_discount;
    }

    /**
     * The field is declared after its accessors; field order has no effect on behaviour.
     */
    private String recycle_discount;

    public String getBt_benefit() {
        return bt_benefit;
    }

    public void setBt_benefit(String bt_benefit) {
        this.bt_benefit = bt_benefit;
    }

    public String getBt_pay_rule() {
        return bt_pay_rule;
    }

    public void setBt_pay_rule(String bt_pay_rule) {
        this.bt_pay_rule = bt_pay_rule;
    }

    private String bt_benefit;
    private String bt_pay_rule;

    /**
     * This list is null until setItems is called, and no empty list is created here.
     */
    private List<RecyclerItemBean> items;

    public List<RecyclerItemBean> getItems() {
        return items;
    }

    public void setItems(List<RecyclerItemBean> items) {
        this.items = items;
    }

    public String getWd_rebate() {
        return wd_rebate;
    }

    public void setWd_rebate(String wd_rebate) {
        this.wd_rebate = wd_rebate;
    }

    private String wd_rebate;//无端申请折扣
}
