/*
 * Binds the gift list and the no-data image in a MyGiftFragment's layout to its two fields, and
 * clears them again in unbind, which may be called only once.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class MyGiftFragment_ViewBinding implements Unbinder {
    private MyGiftFragment target;

    @UiThread
    public MyGiftFragment_ViewBinding(MyGiftFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyGiftFragment target = this.target;
        // Calling unbind a second time throws. Otherwise both fields are nulled, so the fragment
        // holds no views after unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRecyclerView = null;
        target.mIvNoData = null;
    }
}
