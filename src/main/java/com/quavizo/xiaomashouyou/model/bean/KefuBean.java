/*
 * Groups the contact data returned by ApiService.getKefuList: a list of QQBean entries, a list of
 * QQGroupBean zones, and one separate QQGroupBean stored under question_zone.
 */
package com.quavizo.xiaomashouyou.model.bean;

import java.util.List;

public class KefuBean {
    private List<QQBean> qq;
    private List<QQGroupBean> zone;
    private QQGroupBean question_zone;

    public List<QQBean> getQq() {
        return qq;
    }

    public void setQq(List<QQBean> qq) {
        this.qq = qq;
    }

    public List<QQGroupBean> getZone() {
        return zone;
    }

    public void setZone(List<QQGroupBean> zone) {
        this.zone = zone;
    }

    public QQGroupBean getQuestion_zone() {
        return question_zone;
    }

    public void setQuestion_zone(QQGroupBean question_zone) {
        this.question_zone = question_zone;
    }
}
