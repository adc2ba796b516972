/*
 * Read-only holder of an image URL string and the int flag ishow.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class HomeBannerInfoBean {

    private String imgurl;
    private int ishow;

    public String getImgurl() {
        return imgurl;
    }

    public int getIshow() {
        return ishow;
    }
}
