/*
 * Subclasses the support library's NestedScrollView without changing its behaviour; only the two
 * standard constructors are provided.
 */
package com.quavizo.xiaomashouyou.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 可嵌套滚动的 ScrollView
 */
public class CustomScrollView extends NestedScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
