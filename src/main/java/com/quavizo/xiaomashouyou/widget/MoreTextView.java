/*
 * A vertical layout of a text and an arrow that toggles between three ellipsized lines and the
 * full text when tapped anywhere; expand() forces the open state.
 */
package com.quavizo.xiaomashouyou.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：收起时显示前几行，点击或 expand() 展开全部
 */
public class MoreTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private final TextView mText;
    private final ImageView mArrow;
    /**
     * True while the full text is shown; only onClick sets it back to false.
     */
    private boolean mExpanded;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mText = new TextView(context);
        mText.setMaxLines(COLLAPSED_LINES);
        mText.setEllipsize(TextUtils.TruncateAt.END);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mArrow = new ImageView(context);
        mArrow.setImageResource(android.R.drawable.arrow_down_float);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mArrow, lp);
        // The listener sits on the whole layout, so taps on the text or arrow, which are not
        // clickable themselves, reach it.
        setOnClickListener(this);
    }

    public void setText(String text) {
        // Setting new text keeps the current expanded or collapsed state.
        mText.setText(text);
    }

    public void setArrowVisible(boolean visible) {
        // Arrow visibility is up to the caller; nothing here checks whether the text exceeds three
        // lines.
        mArrow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void expand() {
        mExpanded = true;
        mText.setMaxLines(Integer.MAX_VALUE);
        mText.setEllipsize(null);
        mArrow.setImageResource(android.R.drawable.arrow_up_float);
    }

    @Override
    public void onClick(View v) {
        if (mExpanded) {
            mExpanded = false;
            mText.setMaxLines(COLLAPSED_LINES);
            mText.setEllipsize(TextUtils.TruncateAt.END);
            mArrow.setImageResource(android.R.drawable.arrow_down_float);
        } else {
            expand();
        }
    }
}
