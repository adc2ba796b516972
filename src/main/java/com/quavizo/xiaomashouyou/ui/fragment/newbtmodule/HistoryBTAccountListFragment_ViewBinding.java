/*
 * Sets the fragment's RecyclerView field from the given view when constructed and sets it back to
 * null on unbind. A binding can be unbound only once.
 */
package com.quavizo.xiaomashouyou.ui.fragment.newbtmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class HistoryBTAccountListFragment_ViewBinding implements Unbinder {
  private HistoryBTAccountListFragment target;

  @UiThread
  public HistoryBTAccountListFragment_ViewBinding(HistoryBTAccountListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no recyclerView view of type RecyclerView,
    // so the layout must contain one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryBTAccountListFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
