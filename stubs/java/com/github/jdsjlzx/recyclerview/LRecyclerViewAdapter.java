// Replacement of the unserved LRecyclerView library: wraps an adapter with the refresh header, header views and footer views.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH = -1, TYPE_HEADER = -100, TYPE_FOOTER = -200;
    final RecyclerView.Adapter inner;
    View refreshHeader;
    private final List<View> headers = new ArrayList<>(), footers = new ArrayList<>();

    public LRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public List<View> getFooterViews() {
        return footers;
    }

    private int top() {
        return (refreshHeader != null ? 1 : 0) + headers.size();
    }

    @Override
    public int getItemCount() {
        return top() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (refreshHeader != null && position-- == 0) return TYPE_REFRESH;
        if (position < headers.size()) return TYPE_HEADER - position;
        position -= headers.size();
        if (position < inner.getItemCount()) return inner.getItemViewType(position);
        return TYPE_FOOTER - (position - inner.getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType > TYPE_REFRESH) return inner.onCreateViewHolder(parent, viewType);
        View view = viewType == TYPE_REFRESH ? refreshHeader
                : viewType <= TYPE_FOOTER ? footers.get(TYPE_FOOTER - viewType) : headers.get(TYPE_HEADER - viewType);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        position -= top();
        if (position >= 0 && position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
    }
}
