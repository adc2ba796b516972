// Stand-in for the Umeng share SDK: no platform app is installed here, so share() keeps what was attached and reports an error.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    /** Test hook: the last action shared. */
    public static ShareAction lastShare;

    public SHARE_MEDIA platform;
    public String title, text, targetUrl;
    public UMImage media;
    private UMShareListener callback;

    /**
     * The activity is ignored and nothing is opened, whereas the SDK uses it to launch the
     * platform's share screen.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        lastShare = this;
        if (callback != null) {
            String app = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "QQ" : "微信";
            callback.onError(platform, new IllegalStateException("没有安装" + app + "客户端"));
        }
    }
}
