// Replacement of the app's unserved copy of LRecyclerView: the base row holder, bound with ButterKnife.
package com.github.jdsjlzx;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import butterknife.ButterKnife;

public class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected View mView;
    protected Context mContext;

    public BaseHolder(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /** Called once the adapter's tags are on the item view. */
    public void init() {
    }

    public void setDatas(List<T> list, int position) {
    }
}
