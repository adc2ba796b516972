/*
 * Assigns the two @BindView fields of ApplyRecordFragment from the inflated layout, and clears
 * them again in unbind.
 */
package com.quavizo.xiaomashouyou.ui.fragment.newbtmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class ApplyRecordFragment_ViewBinding implements Unbinder {
  private ApplyRecordFragment target;

  @UiThread
  public ApplyRecordFragment_ViewBinding(ApplyRecordFragment target, View source) {
    this.target = target;

    // Both fields must be assigned before initList uses recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flEmptyView = Utils.findRequiredView(source, R.id.fl_empty_view, "field 'flEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so its fields can still be cleared after the stored
    // reference is nulled; a second call throws.
    ApplyRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flEmptyView = null;
  }
}
