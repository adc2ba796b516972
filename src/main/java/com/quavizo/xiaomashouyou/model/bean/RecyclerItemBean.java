/*
 * Serializable holder of the strings plat_username and rid with getters only; they can be set only
 * by reflection.
 */
package com.quavizo.xiaomashouyou.model.bean;

import java.io.Serializable;

public class RecyclerItemBean implements Serializable {

    private String plat_username;
    private String rid;

    public String getPlat_username() {
        return plat_username;
    }

    public String getRid() {
        return rid;
    }
}
