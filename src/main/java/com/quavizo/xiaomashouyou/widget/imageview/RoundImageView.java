/*
 * Clips the drawn image to a circle or a rounded rectangle by setting a clip path before
 * ImageView's own drawing.
 */
package com.quavizo.xiaomashouyou.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;

/**
 * 圆形（type 0）或圆角（type 1，默认）图片
 */
public class RoundImageView extends BaseImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int mType = TYPE_ROUND;
    /**
     * Stored in pixels; the default is 10 dp and setBorderRadius converts from dp.
     */
    private int mBorderRadius;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderRadius = SizeUtils.dp2px(context, 10);
    }

    /**
     * 圆角半径，单位 dp
     */
    public void setBorderRadius(int borderRadius) {
        mBorderRadius = SizeUtils.dp2px(getContext(), borderRadius);
        invalidate();
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        if (mType == TYPE_CIRCLE) {
            // The circle is the largest one centred in the view: 100 by 60 px gives radius 30 at
            // (50, 30), cropping the sides.
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
        }
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
