// Replacement of the app's modified ExpandableLayout library: a vertical layout whose first child (the header) shows or hides its second child (the content).
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {
    private static final int DURATION = 300;
    boolean headerToggles = true;
    private OnExpandListener2 mListener2;

    public interface OnExpandListener2 {
        void onExpand(boolean isExpand, View view);
    }

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and content are simply the first two children here, and the attrs are only passed
        // to LinearLayout; the andexert library inflates both parts from its el_headerLayout and
        // el_contentLayout attributes.
        if (getChildCount() > 1) getChildAt(1).setVisibility(GONE);
        if (getChildCount() > 0 && headerToggles) getChildAt(0).setOnClickListener(v -> toggle());
    }

    public void setOnExpandListener2(OnExpandListener2 listener) {
        mListener2 = listener;
    }

    /** Milliseconds the content takes to fade in. */
    public int getDuration() {
        return DURATION;
    }

    public boolean isOpened() {
        return getChildCount() > 1 && getChildAt(1).getVisibility() == VISIBLE;
    }

    public void show() {
        setOpened(true);
    }

    public void hide() {
        setOpened(false);
    }

    void toggle() {
        setOpened(!isOpened());
    }

    private void setOpened(boolean open) {
        if (getChildCount() < 2 || open == isOpened()) return;
        View content = getChildAt(1);
        content.setVisibility(open ? VISIBLE : GONE);
        if (open) {
            content.setAlpha(0);
            content.animate().alpha(1).setDuration(DURATION);
        }
        onExpand(open);
    }

    void onExpand(boolean open) {
        if (mListener2 != null) mListener2.onExpand(open, this);
    }
}
