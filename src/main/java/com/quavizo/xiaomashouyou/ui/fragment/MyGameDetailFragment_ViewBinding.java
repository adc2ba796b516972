/*
 * ButterKnife binding for MyGameDetailFragment. The constructor assigns the view with id
 * recyclerView to target.mRecyclerView and throws if the layout lacks it or if it is not a
 * RecyclerView; unbind clears the field.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class MyGameDetailFragment_ViewBinding implements Unbinder {
  private MyGameDetailFragment target;

  @UiThread
  public MyGameDetailFragment_ViewBinding(MyGameDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameDetailFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
