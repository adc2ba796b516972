/*
 * Opens a share panel in a full-width dialog anchored to the bottom of the screen. When the user
 * picks a platform, the listener fills the given ShareAction with each non-empty argument and
 * sends it. Results come back as toasts. Cancelling closes whichever dialog the static field
 * holds. The "other platform" choice copies the target URL to the clipboard instead of sharing.
 */
package com.quavizo.xiaomashouyou.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;
import com.quavizo.xiaomashouyou.widget.share.OnShareListener;
import com.quavizo.xiaomashouyou.widget.share.ShareView;

/**
 * 分享
 */
public class ShareUtil {
    /**
     * Static, so each call replaces it and the cancel callback closes only the latest dialog. It is
     * cleared when the dialog closes.
     */
    private static CommonDialog shareDialog;

    /**
     * 友盟分享
     */
    public static void uMengShare(final Context mContext, final String mTitle, final String mText, final String mTargeUrl, final String mImage){
        ShareView shareView = new ShareView(mContext);
        shareView.setOnShareListener(new OnShareListener() {
            @Override
            public void onShareData(ShareAction shareAction, SHARE_MEDIA share_media) {
                // Null or empty title, text and URL are skipped, so the ShareAction keeps whatever
                // it had for them.
                if (!TextUtils.isEmpty(mTitle)){
                    shareAction.withTitle(mTitle);
                }
                if (!TextUtils.isEmpty(mText)){
                    shareAction.withText(mText);
                }
                if (!TextUtils.isEmpty(mTargeUrl)){
                    shareAction.withTargetUrl(mTargeUrl);
                }
                if (!TextUtils.isEmpty(mImage)){
                    shareAction.withMedia(new UMImage(mContext,mImage));
                }else {
                    // With no image string, the app's launcher icon is decoded and shared, so
                    // every share carries an image.
                    shareAction.withMedia(new UMImage(mContext, BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.ic_launcher)));
                }
                shareAction.share();

            }


            @Override
            public void onShareSuccess(SHARE_MEDIA platform) {
                UIHelper.showToast("分享成功");
            }

            @Override
            public void onShareFailed(SHARE_MEDIA platform, Throwable t) {
                if (t != null) {
                    UIHelper.showToast("分享失败-------ErrorMessage:"+t.getMessage());
                }else {
                    UIHelper.showToast("分享失败");
                }
            }

            @Override
            public void onCancle() {
                // Reads the static field at call time, so it acts on the latest dialog, and does
                // nothing once that dialog has closed.
                if (shareDialog != null){
                    if (shareDialog.isShowing()){
                        shareDialog.dismiss();
                    }
                }
            }

            @Override
            public void onShareCancle(SHARE_MEDIA platform) {
                UIHelper.showToast("分享取消");
            }

            @Override
            public void onOtherPlatformShare() {
                // The toast appears only when copyString reports success; a null or empty URL is
                // passed through unchanged.
                if (Utils.copyString(mContext, mTargeUrl)){
                    UIHelper.showToast("链接已复制到粘贴板");
                }
            }
        });

        shareView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Width is the full screen width, height wraps the panel, and Gravity.BOTTOM pins the
        // dialog to the screen's lower edge.
        shareDialog = new CommonDialog(mContext,shareView, ScreenUtils.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // A closed dialog lets go of its screen.
        shareDialog.setOnDismissListener(dialog -> {
            // The identity check stops an older dialog that closes late from clearing the
            // reference to a newer one opened by a later call.
            if (shareDialog == dialog) {
                shareDialog = null;
            }
        });
        shareDialog.show();
    }
}
