/*
 * Holds app-wide constants, plus one shared mutable field, hideInfoBean. The four is...Hide checks
 * read that field to decide whether a feature is hidden. The remaining ints are fixed request and
 * choice codes.
 */
package com.quavizo.xiaomashouyou;

import com.quavizo.xiaomashouyou.model.bean.HideInfoBean;

public class ConstantValue {
    public static final String H5Url = "http://m.gamesite.example/index.php/Index/";

    public static final long timeStamp = 1503072000;

    public static boolean isDebugHomeAD = false;//是否Debug主页广告

    public static HideInfoBean hideInfoBean;//缓存的隐藏信息

    /**
     * 返回 server 时间差
     */
    public static long getDiffTime() {
        // The result is in whole seconds because the millisecond clock is divided by 1000 before
        // subtracting. It stays positive only while the clock is before timeStamp.
        return timeStamp - System.currentTimeMillis() / 1000;
    }

    /**
     * Only the exact string "1" counts as hidden. A null hideInfoBean, a null field or any other
     * value returns false, so every feature shows until hideInfoBean is set.
     */
    public static boolean isInviteHide() {
        if (hideInfoBean == null) return false;
        return "1".equals(hideInfoBean.getYaoqing());

    }

    public static boolean isDownloadHide() {
        if (hideInfoBean == null) return false;
        return "1".equals(hideInfoBean.getXiazai());
    }

    public static boolean isMicroGameHide() {
        if (hideInfoBean == null) return false;
        return "1".equals(hideInfoBean.getWeiduan());
    }

    public static boolean isBTGameHide() {
        if (hideInfoBean == null) return false;
        return "1".equals(hideInfoBean.getBt());
    }



    /**
     * 启动码
     */
    public static final int REQ_GET_IMAGE = 1000; // 获取
    public static final int REQ_CROP = 2000;

    /**
     * 选择码
     */
    public static final int REQ_FROM_GALLERY = 1;
    public static final int REQ_FROM_CAM = 2;
    public static final int REQ_FILE = 3;
}
