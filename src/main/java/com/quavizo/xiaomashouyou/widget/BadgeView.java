/*
 * A white-text TextView that shows a count over the top-right corner of a target view.
 * setTargetView reparents the badge, wrapping the target in a new FrameLayout when its parent is
 * not one, and setBadgeMargin then offsets it in dp.
 */
package com.quavizo.xiaomashouyou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;

/**
 * 角标：叠在目标控件的右上角
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout params with END|TOP gravity are set before any parent exists, so the badge
        // lands in the corner when added and setBadgeMargin can cast them.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int p = SizeUtils.dp2px(context, 4);
        setPadding(p, 0, p, 0);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.setMargins(SizeUtils.dp2px(getContext(), left), SizeUtils.dp2px(getContext(), top),
                SizeUtils.dp2px(getContext(), right), SizeUtils.dp2px(getContext(), bottom));
        setLayoutParams(lp);
    }

    /**
     * 目标的父布局不是 FrameLayout 时，用一个 FrameLayout 包住目标再叠上角标
     */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge leaves its previous target before moving.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // On a second call for the same target its parent is already the wrapper, so no further
        // nesting happens.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // The wrapper takes the target's index and layout params, so siblings keep their order and
        // the target's size rules move to the wrapper.
        parent.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }
}
