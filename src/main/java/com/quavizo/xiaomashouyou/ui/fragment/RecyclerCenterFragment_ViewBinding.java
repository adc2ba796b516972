/*
 * Binds RecyclerCenterFragment's list and empty-state view from the inflated layout and clears
 * both on unbind, which may run only once.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.xiaomashouyou.R;

public class RecyclerCenterFragment_ViewBinding implements Unbinder {

    private RecyclerCenterFragment target;

    @UiThread
    public RecyclerCenterFragment_ViewBinding(RecyclerCenterFragment target, View source) {
        this.target = target;
        target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
        // The empty view is bound as a plain View, so any view type at that id fits.
        target.flEmptyView = Utils.findRequiredView(source, R.id.fl_empty_view, "field 'flEmptyView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        RecyclerCenterFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLRecyclerView = null;
        target.flEmptyView = null;
    }
}
