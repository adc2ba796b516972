/*
 * Holds two HomeAdBean values, ceshi and zhengshi. ApiService returns this pair from both
 * getHomeAd and getSplashData.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class HomeNewADBean {
    private HomeAdBean ceshi;

    private HomeAdBean zhengshi;

    public HomeAdBean getCeshi() {
        return ceshi;
    }

    public void setCeshi(HomeAdBean ceshi) {
        this.ceshi = ceshi;
    }

    public HomeAdBean getZhengshi() {
        return zhengshi;
    }

    public void setZhengshi(HomeAdBean zhengshi) {
        this.zhengshi = zhengshi;
    }
}
