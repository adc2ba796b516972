// Replacement of the app's unserved copy of LRecyclerView: a list adapter making one holder class per row by reflection.
package com.github.jdsjlzx;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    private final List<T> data;
    private final int layoutRes;
    private final Class<? extends BaseHolder> holderClass;
    private final SparseArray<Object> tags = new SparseArray<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener, mOnItemLonClickListener;

    public BaseRecyclerAdapter(List<T> data, int layoutRes, Class<? extends BaseHolder> holderClass) {
        this.data = data != null ? data : new ArrayList<>();
        this.layoutRes = layoutRes;
        this.holderClass = holderClass;
    }

    /** Put on every item view with View.setTag(key, value) before its holder is made. */
    public BaseRecyclerAdapter<T> setTag(int key, Object value) {
        tags.put(key, value);
        return this;
    }

    public void setmOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setmOnItemLonClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemLonClickListener = listener;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        for (int i = 0; i < tags.size(); i++) {
            view.setTag(tags.keyAt(i), tags.valueAt(i));
        }
        try {
            Constructor<? extends BaseHolder> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            BaseHolder<T> holder = constructor.newInstance(view);
            holder.init();
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setDatas(data, position);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, position, data.get(position));
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLonClickListener == null) return false;
            mOnItemLonClickListener.onItemClick(v, position, data.get(position));
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public void setAll(List<T> items) {
        data.clear();
        addAll(items);
    }
}
