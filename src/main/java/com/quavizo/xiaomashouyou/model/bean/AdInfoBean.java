/*
 * Holds three separate string lists named ad1, ad2 and ad3, each with a getter and setter.
 */
package com.quavizo.xiaomashouyou.model.bean;

import java.util.List;

public class AdInfoBean {

    /**
     * Package-private and null until set, so callers in this package can read them directly, and
     * they must check for null.
     */
    List<String> ad1;
    List<String> ad2;
    List<String> ad3;

    public List<String> getAd1() {
        return ad1;
    }

    public void setAd1(List<String> ad1) {
        this.ad1 = ad1;
    }

    public List<String> getAd2() {
        return ad2;
    }

    public void setAd2(List<String> ad2) {
        this.ad2 = ad2;
    }

    public List<String> getAd3() {
        return ad3;
    }

    public void setAd3(List<String> ad3) {
        this.ad3 = ad3;
    }
}
