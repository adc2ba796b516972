/*
 * Pair of z_key and z_num; the empty constructor leaves z_key null and z_num 0.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class QQBean {

    private String z_key;
    private int z_num;

    public QQBean() {
    }

    public QQBean(String z_key, int z_num) {
        this.z_key = z_key;
        this.z_num = z_num;
    }

    public String getZ_key() {
        return z_key;
    }

    public int getZ_num() {
        return z_num;
    }
}
