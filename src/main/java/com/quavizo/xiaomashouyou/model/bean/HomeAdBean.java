/*
 * Holds one home-screen entry: a title, description, image URL, button text, type, game
 * identifiers and icon, size, genre, and three separate fuli texts. Every accessor returns its
 * field unchanged. The only non-String field is ishow, an int that reads 0 until it is set, while
 * every String reads null. The class does not implement Serializable.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class HomeAdBean {

    private String button;
    private String cid;
    private String des;
    private String gameid;
    private String imgurl;
    /**
     * Starts at 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int ishow;
    private String title;
    private String type;
    /**
     * Three fixed fields rather than a list, so a fourth entry would need a new field and new
     * accessors.
     */
    private String fuli1;
    private String fuli2;
    private String fuli3;

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    private String gameicon;
    private String fsize;

    public String getFsize() {
        return fsize;
    }

    public void setFsize(String fsize) {
        this.fsize = fsize;
    }

    private String gamename;
    private String genre_name;

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getIshow() {
        return ishow;
    }

    public void setIshow(int ishow) {
        this.ishow = ishow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFuli1() {
        return fuli1;
    }

    public void setFuli1(String fuli1) {
        this.fuli1 = fuli1;
    }

    public String getFuli2() {
        return fuli2;
    }

    public void setFuli2(String fuli2) {
        this.fuli2 = fuli2;
    }

    public String getFuli3() {
        return fuli3;
    }

    public void setFuli3(String fuli3) {
        this.fuli3 = fuli3;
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
}
