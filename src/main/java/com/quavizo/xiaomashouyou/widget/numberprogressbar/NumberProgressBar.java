/*
 * Draws a thin progress bar split by a percentage label: the reached part, the text, then the
 * unreached part. setMax and setProgress store values and redraw, and onMeasure sizes the height
 * to the taller of the text and the bar.
 */
package com.quavizo.xiaomashouyou.widget.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的进度条
 */
public class NumberProgressBar extends View {
    private int mMax = 100;
    private int mProgress;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextOffset;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBarHeight = 2 * density;
        mTextOffset = 3 * density;
        mReachedPaint.setColor(Color.rgb(66, 145, 241));
        mUnreachedPaint.setColor(Color.rgb(204, 204, 204));
        mTextPaint.setColor(Color.rgb(66, 145, 241));
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..max; setMax ignores values below 1, so the divisions in onDraw
        // never see zero.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.max(mTextPaint.descent() - mTextPaint.ascent(), mBarHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percentage, rounded down: 1 of 3 shows 33%.
        String text = mProgress * 100 / mMax + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The bar length excludes the label and its two gaps. Example: 300 px wide, no padding, a
        // 30 px label, a 6 px gap and progress 50 of 100 give reachedEnd 129, the label at 135 and
        // the unreached part from 171.
        float reachedEnd = left + (right - left - textWidth - 2 * mTextOffset) * mProgress / mMax;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        // At zero the label starts at the left edge instead of one gap in.
        float textX = mProgress == 0 ? left : reachedEnd + mTextOffset;
        // Subtracting half of descent plus ascent centres the glyphs vertically on the bar.
        canvas.drawText(text, textX, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textX + textWidth + mTextOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
