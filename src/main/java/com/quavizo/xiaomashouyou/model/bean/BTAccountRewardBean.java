/*
 * Read-only holder of six string fields, including gameicon, gamename and plat_username; it has no
 * constructor arguments or setters, so its fields can be filled only by reflection, such as by a
 * JSON parser.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class BTAccountRewardBean {

    private String id;
    private String gameicon;
    private String gamename;
    private String plat_username;
    private String chongzhiriqi;
    private String chongzhijine;

    public String getId() {
        return id;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getPlat_username() {
        return plat_username;
    }

    public String getChongzhiriqi() {
        return chongzhiriqi;
    }

    public String getChongzhijine() {
        return chongzhijine;
    }
}
