/*
 * ImageView that loads URLs through Glide, with a cross-fade or with a placeholder and no
 * animation, or shows a local resource.
 */
package com.quavizo.xiaomashouyou.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载图片的 ImageView
 */
public class BaseImageView extends ImageView {

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImageDefault(String url) {
        Glide.with(getContext()).load(url).crossFade().into(this);
    }

    public void loadImageNoFade(String url, int placeholderRes) {
        Glide.with(getContext()).load(url).placeholder(placeholderRes).dontAnimate().into(this);
    }

    public void loadLocalImage(int resId) {
        // Clearing first cancels any pending Glide load, so a late network image cannot replace
        // the local resource.
        Glide.clear(this);
        setImageResource(resId);
    }
}
