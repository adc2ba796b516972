/*
 * Holds six String fields (id, tgid, xiazai, weiduan, yaoqing and bt), each stored and returned
 * unchanged with no defaults, so any field reads null until set.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class HideInfoBean {

    private String id;
    private String tgid;
    private String xiazai;
    private String weiduan;
    private String yaoqing;
    private String bt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTgid() {
        return tgid;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public String getXiazai() {
        return xiazai;
    }

    public void setXiazai(String xiazai) {
        this.xiazai = xiazai;
    }

    public String getWeiduan() {
        return weiduan;
    }

    public void setWeiduan(String weiduan) {
        this.weiduan = weiduan;
    }

    public String getYaoqing() {
        return yaoqing;
    }

    public void setYaoqing(String yaoqing) {
        this.yaoqing = yaoqing;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }
}
