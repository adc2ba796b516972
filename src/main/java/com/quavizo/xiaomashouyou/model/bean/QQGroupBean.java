/*
 * Pairs a z_key string with an int z_num. KefuBean uses this type for both its zone list and
 * question_zone.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class QQGroupBean {

    private String z_key;
    private int z_num;

    public String getZ_key() {
        return z_key;
    }

    public void setZ_key(String z_key) {
        this.z_key = z_key;
    }

    public int getZ_num() {
        return z_num;
    }

    public void setZ_num(int z_num) {
        this.z_num = z_num;
    }
}
