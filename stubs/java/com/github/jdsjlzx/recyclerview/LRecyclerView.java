// Replacement of the unserved LRecyclerView library: a RecyclerView with pull to refresh, load more at the bottom and an empty view.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LRecyclerView extends RecyclerView {
    private LScrollListener mListener;
    private View mEmptyView;
    private LRecyclerViewAdapter mWrapper;
    private boolean refreshing, noMore, atEnd;
    private float lastY = -1;
    private final int threshold;
    private final LinearLayout header;
    private final ImageView arrow;
    private final ProgressBar progress;
    private final TextView text;
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public interface LScrollListener {
        void onRefresh();

        void onScrollUp();

        void onScrollDown();

        void onBottom();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        arrow = new ImageView(context);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        text = new TextView(context);
        text.setText("下拉刷新");
        header.addView(arrow);
        header.addView(progress);
        header.addView(text);
    }

    public void setLScrollListener(LScrollListener listener) {
        mListener = listener;
    }

    /** The spinner has one style here. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapper != null) mWrapper.inner.unregisterAdapterDataObserver(emptyObserver);
        mWrapper = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (mWrapper != null) {
            mWrapper.refreshHeader = header;
            mWrapper.inner.registerAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        checkEmpty();
    }

    private void checkEmpty() {
        if (mEmptyView != null && mWrapper != null) {
            // Only the empty view is shown or hidden, and the list stays visible, whereas the
            // LRecyclerView library also hides the list itself while the wrapped adapter has no
            // rows.
            mEmptyView.setVisibility(mWrapper.inner.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    /** Shows the refresh header and calls onRefresh. */
    public void forceToRefresh() {
        if (refreshing || mListener == null) return;
        refreshing = true;
        setHeader(threshold, "正在刷新...");
        scrollToPosition(0);
        mListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        setHeader(0, "下拉刷新");
    }

    private void setHeader(int height, String label) {
        header.getLayoutParams().height = Math.max(0, height);
        header.requestLayout();
        text.setText(label);
        arrow.setVisibility(refreshing ? GONE : VISIBLE);
        progress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int height = header.getLayoutParams().height;
        if (lastY == -1) lastY = e.getRawY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getRawY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getRawY() - lastY;
            lastY = e.getRawY();
            if (mWrapper != null && !refreshing && !canScrollVertically(-1) && (dy > 0 || height > 0)) {
                height += (int) (dy / 2);
                setHeader(height, height > threshold ? "松开刷新" : "下拉刷新");
                if (height > 0) return true;
            }
        } else {
            lastY = -1;
            if (!refreshing && height > threshold) {
                forceToRefresh();
            } else if (!refreshing && height > 0) {
                setHeader(0, "下拉刷新");
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mListener == null) return;
        mListener.onScrolled(dx, dy);
        if (dy > 0) mListener.onScrollDown();
        if (dy < 0) mListener.onScrollUp();
        // the last row shown whole (canScrollVertically reads an estimate that rows of other heights skew)
        View last = getChildAt(getChildCount() - 1);
        boolean end = last == null || getChildAdapterPosition(last) == getAdapter().getItemCount() - 1 && last.getBottom() <= getHeight() - getPaddingBottom();
        if (end && !atEnd && dy > 0 && !noMore && !refreshing) mListener.onBottom();
        atEnd = end;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mListener != null) mListener.onScrollStateChanged(state);
    }
}
