/*
 * Binds RecyclerRecordFragment's list and empty-state view from its layout and clears them on
 * unbind; calling unbind again throws.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class RecyclerRecordFragment_ViewBinding implements Unbinder {

    private RecyclerRecordFragment target;

    @UiThread
    public RecyclerRecordFragment_ViewBinding(RecyclerRecordFragment target, View source) {
        this.target = target;
        // The cast target is RecyclerView, so any RecyclerView subclass at that id satisfies the
        // binding.
        target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'mLRecyclerView'", RecyclerView.class);
        // Looked up as a plain View with no cast.
        target.mFlEmptyView = Utils.findRequiredView(source, R.id.fl_empty_view, "field 'mFlEmptyView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        RecyclerRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeat call hit the check above.
        this.target = null;

        target.mLRecyclerView = null;
        target.mFlEmptyView = null;
    }
}
