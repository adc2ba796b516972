/*
 * Getter-only update info: an int vercode, the strings appdir and updateContent, and isforce,
 * which is held as a string rather than a boolean, so callers must compare its text.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class VersionBean {

    private int vercode;
    private String appdir;
    private String updateContent;
    private String isforce;

    public int getVercode() {
        return vercode;
    }

    public String getAppdir() {
        return appdir;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getIsforce() {
        return isforce;
    }
}
