/*
 * Callbacks from the share panel: one to fill in and start a platform share, its outcome, and the
 * panel's own actions.
 */
package com.quavizo.xiaomashouyou.widget.share;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板的回调
 */
public interface OnShareListener {
    /**
     * 选中平台后填入分享内容并发起分享
     */
    void onShareData(ShareAction shareAction, SHARE_MEDIA share_media);

    void onShareSuccess(SHARE_MEDIA platform);

    void onShareFailed(SHARE_MEDIA platform, Throwable t);

    /**
     * 点击了取消
     */
    void onCancle();

    /**
     * Cancellation inside a platform's share flow, unlike onCancle, which reports the panel's
     * cancel button.
     */
    void onShareCancle(SHARE_MEDIA platform);

    /**
     * 点击了复制链接
     */
    void onOtherPlatformShare();
}
