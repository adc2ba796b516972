// Replacement of the app's modified ExpandableLayout library: an ExpandableLayout row of ExpandableLayoutListView, which opens it on an item click.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;

public class ExpandableLayoutItem extends ExpandableLayout {
    private OnExpandListener mListener;

    public ExpandableLayoutItem(Context context) {
        this(context, null);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the list's item click toggles, so the header leaves taps to the list
        headerToggles = false;
    }

    public void setOnExpandListener(OnExpandListener listener) {
        mListener = listener;
    }

    @Override
    void onExpand(boolean open) {
        super.onExpand(open);
        if (mListener != null) mListener.onExpand(open);
    }
}
