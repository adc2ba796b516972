/*
 * Serializable holder of the strings status, apply_time and plat_username. status and apply_time
 * have setters, so a caller can change them in place, while plat_username is read-only.
 */
package com.quavizo.xiaomashouyou.model.bean;

import java.io.Serializable;

public class RecyclerAccountBean implements Serializable {

    private String status;
    private String apply_time;
    private String plat_username;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getPlat_username() {
        return plat_username;
    }
}
