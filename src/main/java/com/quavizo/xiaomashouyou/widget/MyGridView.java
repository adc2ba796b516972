/*
 * GridView that grows to show every row, for use inside a scrolling parent.
 */
package com.quavizo.xiaomashouyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行的 GridView，用于 ScrollView 内
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps size in 30 bits, so MAX_VALUE >> 2 is the largest AT_MOST bound.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
