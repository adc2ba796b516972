/*
 * Serializable share content with getters only: one url and icon, plus a title and description for
 * each of the wx, qqzone, qq and copy targets, and a wx_group string. All fields are strings that
 * stay null when absent.
 */
package com.quavizo.xiaomashouyou.model.bean;

import java.io.Serializable;

public class ShareInfoBean implements Serializable {

    /**
     * Shared by every target; each getX_title and getX_description pair supplies the text for that
     * target.
     */
    private String url;
    private String icon;
    private String wx_title;
    private String wx_description;
    private String wx_group;
    private String qqzone_title;
    private String qqzone_description;
    private String qq_title;
    private String qq_description;
    private String copy_title;
    private String copy_description;

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getWx_title() {
        return wx_title;
    }

    public String getWx_description() {
        return wx_description;
    }

    public String getWx_group() {
        return wx_group;
    }

    public String getQqzone_title() {
        return qqzone_title;
    }

    public String getQqzone_description() {
        return qqzone_description;
    }

    public String getQq_title() {
        return qq_title;
    }

    public String getQq_description() {
        return qq_description;
    }

    public String getCopy_title() {
        return copy_title;
    }

    public String getCopy_description() {
        return copy_description;
    }
}
