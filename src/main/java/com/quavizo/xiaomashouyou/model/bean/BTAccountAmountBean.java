/*
 * Read-only holder of the strings chongzhiriqi and chongzhijine; with only getters, the fields can
 * be set only by reflection.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class BTAccountAmountBean {

    private String chongzhiriqi;
    private String chongzhijine;

    public String getChongzhiriqi() {
        return chongzhiriqi;
    }

    public String getChongzhijine() {
        return chongzhijine;
    }
}
