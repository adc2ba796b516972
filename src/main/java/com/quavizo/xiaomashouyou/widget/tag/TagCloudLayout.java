/*
 * A ViewGroup that flows its children left to right and wraps to a new row when the next one would
 * cross the right padding, with 8 dp gaps. One arrange pass serves both measuring, where it only
 * returns the height, and layout, where it also positions the children.
 */
package com.quavizo.xiaomashouyou.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;

import java.util.List;

/**
 * 标签云：子控件从左到右排列，排不下时换行
 */
public class TagCloudLayout extends ViewGroup {
    private final int mSpacing;

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = SizeUtils.dp2px(context, 8);
    }

    public void drawLayoutViews(List<View> views) {
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // An unbounded width becomes Integer.MAX_VALUE, so everything stays on one row.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = arrange(width, false);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }

    /**
     * 按宽度逐行排列子控件，返回总高度
     */
    private int arrange(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x check stops a child wider than the row from wrapping onto an empty row; it
            // stays first and overflows. Example: width 200, gap 16, children of 80 px: two fit
            // (at 0 and 96), the third would end at 272, so it wraps.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // Example continued: two rows of 50 px give 50 + 16 + 50 = 116 plus the vertical padding.
        return y + rowHeight + getPaddingBottom();
    }
}
