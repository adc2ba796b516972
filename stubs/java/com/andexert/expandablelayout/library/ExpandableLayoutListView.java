// Replacement of the app's modified ExpandableLayout library: a swipe-menu list whose item click also opens or closes the row's ExpandableLayoutItem.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class ExpandableLayoutListView extends SwipeMenuListView {
    private boolean canExpand = true;

    public ExpandableLayoutListView(Context context) {
        super(context);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        ExpandableLayoutItem item = canExpand ? find(view) : null;
        if (item != null) item.toggle();
        return super.performItemClick(view, position, id);
    }

    private static ExpandableLayoutItem find(View view) {
        if (view instanceof ExpandableLayoutItem) return (ExpandableLayoutItem) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ExpandableLayoutItem item = find(((ViewGroup) view).getChildAt(i));
                if (item != null) return item;
            }
        }
        return null;
    }
}
