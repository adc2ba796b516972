/*
 * Holds one share-platform entry: an int resPic, a text label resStr and a SHARE_MEDIA value from
 * the social sharing library. The fields are public and also have getters and setters, and the
 * empty constructor leaves them at 0 and null.
 */
package com.quavizo.xiaomashouyou.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * DESCRIPTION:平台类
 *
 */

public class PlatformModel {
    public int resPic;

    public String resStr;

    public SHARE_MEDIA share_media;

    public PlatformModel() {
    }

    public PlatformModel(int resPic, String resStr, SHARE_MEDIA share_media) {
        this.resPic = resPic;
        this.resStr = resStr;
        this.share_media = share_media;
    }

    public int getResPic() {
        return resPic;
    }

    public void setResPic(int resPic) {
        this.resPic = resPic;
    }

    public String getResStr() {
        return resStr;
    }

    public void setResStr(String resStr) {
        this.resStr = resStr;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }
}
