/*
 * Builds a white panel with one row of five equal-width share targets and a cancel button below. A
 * tap on a platform prepares a ShareAction bound to that platform, with a callback that relays the
 * result to the listener, then hands it to onShareData; the copy-link entry, which has no
 * platform, calls onOtherPlatformShare instead.
 */
package com.quavizo.xiaomashouyou.widget.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quavizo.xiaomashouyou.model.PlatformModel;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 分享面板：一行分享平台与复制链接，下方取消
 */
public class ShareView extends LinearLayout {
    private OnShareListener mListener;

    public ShareView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        List<PlatformModel> platforms = Arrays.asList(
                new PlatformModel(0, "微信", SHARE_MEDIA.WEIXIN),
                new PlatformModel(0, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
                new PlatformModel(0, "QQ", SHARE_MEDIA.QQ),
                new PlatformModel(0, "QQ空间", SHARE_MEDIA.QZONE),
                new PlatformModel(0, "复制链接", null));
        LinearLayout row = new LinearLayout(context);
        for (PlatformModel platform : platforms) {
            TextView item = createItem(platform.getResStr());
            // Every icon resource is 0, which setCompoundDrawablesWithIntrinsicBounds treats as no
            // drawable, so items show text only.
            item.setCompoundDrawablesWithIntrinsicBounds(0, platform.getResPic(), 0, 0);
            item.setOnClickListener(v -> onPlatformClick(platform.getShare_media()));
            // Width 0 with weight 1 gives each item an equal share of the row.
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView cancel = createItem("取消");
        cancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancle();
            }
        });
        addView(cancel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }

    private TextView createItem(String text) {
        TextView item = new TextView(getContext());
        int padding = SizeUtils.dp2px(getContext(), 14);
        item.setPadding(0, padding, 0, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.DKGRAY);
        item.setText(text);
        return item;
    }

    private void onPlatformClick(SHARE_MEDIA media) {
        // Without a listener taps do nothing, so setOnShareListener must be called before the
        // panel is used.
        if (mListener == null) {
            return;
        }
        // A null platform marks the copy-link entry.
        if (media == null) {
            mListener.onOtherPlatformShare();
            return;
        }
        // The panel must be created with an Activity context, or this cast throws
        // ClassCastException.
        ShareAction shareAction = new ShareAction((Activity) getContext());
        shareAction.setPlatform(media);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                mListener.onShareSuccess(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                mListener.onShareFailed(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                mListener.onShareCancle(platform);
            }
        });
        // Nothing is shared until the listener acts on this action; its platform and callback are
        // already set.
        mListener.onShareData(shareAction, media);
    }
}
