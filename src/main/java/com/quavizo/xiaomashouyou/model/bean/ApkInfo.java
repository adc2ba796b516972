/*
 * Serializable pair of an APK download URL and its package name, so it can be put in an Intent or
 * Bundle; both fields are fixed at construction.
 */
package com.quavizo.xiaomashouyou.model.bean;

import java.io.Serializable;

/**
 * 下载的apk: 下载地址和包名
 */
public class ApkInfo implements Serializable {

    private String url;
    private String packageName;

    public ApkInfo(String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }
}
