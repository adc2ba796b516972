/*
 * Holds one game record: ids, names, several size and discount fields, screenshots, server and
 * activity markers, a download link, and platform data. Every accessor stores or returns its field
 * unchanged, with no defaults and no derived values. Unlike ClientDetailInfoBean.getDownload_url,
 * getDownurl adds nothing to the stored link. The class implements Serializable, and all of its
 * fields are String or int.
 */
package com.quavizo.xiaomashouyou.model.bean;

import java.io.Serializable;

/**
 * Every field is a String or an int, so Java serialization of this type depends on no other class.
 */
public class GameInfoBean implements Serializable {

    /**
     * fsize, a_size and i_size are three independent fields; none is computed from the others.
     */
    private String fsize;

    public String getFsize() {
        return fsize;
    }

    public void setFsize(String fsize) {
        this.fsize = fsize;
    }

    private String wd_rebate;//无端申请折扣

    public String getWd_rebate() {
        return wd_rebate;
    }

    public void setWd_rebate(String wd_rebate) {
        this.wd_rebate = wd_rebate;
    }

    private String gameid;
    private String gamename;
    private String gameicon;
    private String gamedes;
    private String genre_name;
    private String a_min_discount;
    private String i_min_discount;
    private String i_size;
    private String is_first;
    private String is_hot;
    private String online_time;

    private String a_size;
    private String gameshoot1;
    private String gameshoot2;
    private String gameshoot3;
    private String gameintro;
    private String begintime;
    private String serverid;
    private String type;
    private String kf_type;

    private String bt_pay_rate;
    private String cps_discount;
    /**
     * Returned exactly as set. No tgid parameter is appended, unlike
     * ClientDetailInfoBean.getDownload_url.
     */
    private String downurl;
    private String game_label;
    private String game_label_type;
    /**
     * An int field starts at 0 when never set, while the String fields start at null. An unset
     * value therefore cannot be told apart from an explicit 0.
     */
    private int is_bt_activity;
    private int is_bt_benefit;
    /**
     * Spelled all lowercase here, while ClientDetailInfoBean uses packageName, so code moving
     * values between the two must map the names by hand.
     */
    private String packagename;
    private String plat_id;
    private String plat_name;
    private String recycle_rate;
    /**
     * Kept as text, so any numeric comparison needs parsing first. For example,
     * "10".compareTo("9") is negative.
     */
    private String version_code;
    private String recycle_discount;
    private String bt_benefit;

    /**
     * The no-argument constructor does nothing, so each String starts as null and each int as 0.
     */
    public GameInfoBean() {
    }

    public String getA_min_discount() {
        return a_min_discount;
    }

    public void setA_min_discount(String a_min_discount) {
        this.a_min_discount = a_min_discount;
    }

    public String getA_size() {
        return a_size;
    }

    public void setA_size(String a_size) {
        this.a_size = a_size;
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

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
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

    public String getI_min_discount() {
        return i_min_discount;
    }

    public void setI_min_discount(String i_min_discount) {
        this.i_min_discount = i_min_discount;
    }

    public String getI_size() {
        return i_size;
    }

    public void setI_size(String i_size) {
        this.i_size = i_size;
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getGameshoot1() {
        return gameshoot1;
    }

    public void setGameshoot1(String gameshoot1) {
        this.gameshoot1 = gameshoot1;
    }

    public String getGameshoot2() {
        return gameshoot2;
    }

    public void setGameshoot2(String gameshoot2) {
        this.gameshoot2 = gameshoot2;
    }

    public String getGameshoot3() {
        return gameshoot3;
    }

    public void setGameshoot3(String gameshoot3) {
        this.gameshoot3 = gameshoot3;
    }

    public String getGameintro() {
        return gameintro;
    }

    public void setGameintro(String gameintro) {
        this.gameintro = gameintro;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getBt_pay_rate() {
        return bt_pay_rate;
    }

    public void setBt_pay_rate(String bt_pay_rate) {
        this.bt_pay_rate = bt_pay_rate;
    }

    public String getCps_discount() {
        return cps_discount;
    }

    public void setCps_discount(String cps_discount) {
        this.cps_discount = cps_discount;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getGame_label() {
        return game_label;
    }

    public void setGame_label(String game_label) {
        this.game_label = game_label;
    }

    public String getGame_label_type() {
        return game_label_type;
    }

    public void setGame_label_type(String game_label_type) {
        this.game_label_type = game_label_type;
    }

    public int getIs_bt_activity() {
        return is_bt_activity;
    }

    public void setIs_bt_activity(int is_bt_activity) {
        this.is_bt_activity = is_bt_activity;
    }

    public int getIs_bt_benefit() {
        return is_bt_benefit;
    }

    public void setIs_bt_benefit(int is_bt_benefit) {
        this.is_bt_benefit = is_bt_benefit;
    }

    public String getKf_type() {
        return kf_type;
    }

    public void setKf_type(String kf_type) {
        this.kf_type = kf_type;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getRecycle_rate() {
        return recycle_rate;
    }

    public void setRecycle_rate(String recycle_rate) {
        this.recycle_rate = recycle_rate;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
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

    public String getBt_benefit() {
        return bt_benefit;
    }

    public void setBt_benefit(String bt_benefit) {
        this.bt_benefit = bt_benefit;
    }
}
