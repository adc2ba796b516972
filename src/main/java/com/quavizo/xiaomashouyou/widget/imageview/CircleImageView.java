/*
 * A RoundImageView that switches to circle clipping right after the parent constructor sets the
 * rounded default.
 */
package com.quavizo.xiaomashouyou.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(TYPE_CIRCLE);
    }
}
