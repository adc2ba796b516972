// Replacement of the unserved SwipeMenuListView library: a ListView whose rows show their menu under them after a horizontal swipe.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mCreator;
    private OnMenuItemClickListener mListener;
    private int openPosition = INVALID_POSITION, downPosition = INVALID_POSITION;
    private float downX, downY;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Shows the menu of the row at position (closing the others), or closes all with INVALID_POSITION. */
    void openMenu(int position) {
        openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MenuRow) ((MenuRow) getChildAt(i)).update();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downPosition != INVALID_POSITION) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                openMenu(dx < 0 ? downPosition : INVALID_POSITION);
                downPosition = INVALID_POSITION;
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(ev);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view with the menu (hidden unless open) under it. */
    private class MenuRow extends LinearLayout {
        final LinearLayout menuView;
        SwipeMenu menu;
        int position;

        MenuRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
            menuView = new LinearLayout(context);
            menuView.setGravity(Gravity.END);
            addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void bind(View content, int position) {
            this.position = position;
            if (getChildCount() == 1 || getChildAt(0) != content) {
                if (getChildCount() == 2) removeViewAt(0);
                if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
                addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (menu == null && mCreator != null) {
                menu = new SwipeMenu(getContext());
                mCreator.create(menu);
                for (int i = 0; i < menu.items.size(); i++) {
                    SwipeMenuItem item = menu.items.get(i);
                    TextView view = new TextView(getContext());
                    view.setText(item.title);
                    if (item.titleSize > 0) view.setTextSize(item.titleSize);
                    view.setTextColor(item.titleColor);
                    view.setBackground(item.background);
                    view.setGravity(Gravity.CENTER);
                    view.setPadding(0, 24, 0, 24);
                    final int index = i;
                    view.setOnClickListener(v -> {
                        if ((mListener == null || !mListener.onMenuItemClick(this.position, menu, index)) && openPosition == this.position) {
                            openMenu(INVALID_POSITION);
                        }
                    });
                    menuView.addView(view, new LayoutParams(item.width > 0 ? item.width : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
            update();
        }

        void update() {
            // Only visibility changes here, so the menu appears under the row without any slide,
            // whereas the SwipeMenuListView library slides the row sideways to reveal its menu
            // beside it.
            menuView.setVisibility(position == openPosition && menu != null ? VISIBLE : GONE);
        }
    }

    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            row.bind(adapter.getView(position, row.getChildCount() == 2 ? row.getChildAt(0) : null, parent), position);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
