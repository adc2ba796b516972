/*
 * A ListView that, after drawing its rows, draws a copy of the nearest preceding pinned-type item
 * over its top edge. The adapter must implement PinnedSectionListAdapter to mark which view types
 * pin; otherwise nothing extra is drawn. The copy is rebuilt only when its position or the width
 * changes, and a data change forces a rebuild.
 */
package com.quavizo.xiaomashouyou.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 当前分组的标题固定在列表顶部，下一个标题到来时把它推上去
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View mPinnedView;
    private int mPinnedPosition = -1;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mPinnedPosition = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Forgetting the position makes dispatchDraw rebuild the header from the
                    // changed data.
                    mPinnedPosition = -1;
                }
            });
        }
    }

    private boolean isPinned(int position) {
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) getAdapter();
        return adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        // Clamping guards a first visible position past the last item; the loop then walks back to
        // the nearest pinned item.
        int section = Math.min(first, getAdapter().getCount() - 1);
        while (section >= 0 && !isPinned(section)) {
            section--;
        }
        if (section < 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // mPinnedView is non-null whenever mPinnedPosition matches a real section, so the width
        // check only runs on an existing view.
        if (section != mPinnedPosition || mPinnedView.getWidth() != width) {
            mPinnedView = getAdapter().getView(section, null, this);
            ViewGroup.LayoutParams lp = mPinnedView.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            mPinnedView.layout(0, 0, width, mPinnedView.getMeasuredHeight());
            mPinnedPosition = section;
        }
        int height = mPinnedView.getHeight();
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(first + i)) {
                // Example: a 40 px header with the next pinned row's top 25 px below the padding
                // gives offset -15, pushing the header up; it never moves down.
                offset = Math.min(0, getChildAt(i).getTop() - getPaddingTop() - height);
                break;
            }
        }
        canvas.save();
        // The header is only drawn, never added as a child, so it receives no touches.
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, width, height);
        mPinnedView.draw(canvas);
        canvas.restore();
    }
}
