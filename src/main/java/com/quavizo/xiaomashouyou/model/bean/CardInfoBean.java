/*
 * Holds one card's ids, name, price, content, usage text and two count strings, and is
 * Serializable so it can be stored or passed as a whole. The two count getters never return null
 * or an empty string and fall back to "0" instead. This means a numeric parse of either count
 * never sees null or empty text.
 */
package com.quavizo.xiaomashouyou.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CardInfoBean implements Serializable {

    private String id;
    private String plat_gameid;
    private String plat_id;
    private String plat_cardid;
    private String plat_cardname;
    private String price;
    /**
     * Content and usage start as empty strings, not null, but the setters accept any value, null
     * included.
     */
    private String cardcontent = "";
    /**
     * Both counts start as the text "0", not as numbers.
     */
    private String cardcountall = "0";
    private String cardcountget = "0";
    private String cardusage = "";

    public String getCardcontent() {
        return cardcontent;
    }

    public void setCardcontent(String cardcontent) {
        this.cardcontent = cardcontent;
    }

    public String getCardcountall() {
        // For example, a stored "" or null comes back as "0", while a value such as "12" is
        // returned unchanged.
        return TextUtils.isEmpty(cardcountall) ? "0" : cardcountall;
    }

    public void setCardcountall(String cardcountall) {
        this.cardcountall = cardcountall;
    }

    public String getCardcountget() {
        return TextUtils.isEmpty(cardcountget) ? "0" : cardcountget;
    }

    public void setCardcountget(String cardcountget) {
        this.cardcountget = cardcountget;
    }

    public String getCardusage() {
        return cardusage;
    }

    public void setCardusage(String cardusage) {
        this.cardusage = cardusage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlat_cardid() {
        return plat_cardid;
    }

    public void setPlat_cardid(String plat_cardid) {
        this.plat_cardid = plat_cardid;
    }

    public String getPlat_cardname() {
        return plat_cardname;
    }

    public void setPlat_cardname(String plat_cardname) {
        this.plat_cardname = plat_cardname;
    }

    public String getPlat_gameid() {
        return plat_gameid;
    }

    public void setPlat_gameid(String plat_gameid) {
        this.plat_gameid = plat_gameid;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
