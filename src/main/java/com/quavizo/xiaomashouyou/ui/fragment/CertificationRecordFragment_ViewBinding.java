/*
 * Connects CertificationRecordFragment's list and empty-view fields to views found under the given
 * root view, and clears them again on unbind.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.xiaomashouyou.R;

public class CertificationRecordFragment_ViewBinding implements Unbinder {
  private CertificationRecordFragment target;

  @UiThread
  public CertificationRecordFragment_ViewBinding(CertificationRecordFragment target, View source) {
    this.target = target;

    // Both views are required; the lookup fails with an exception naming the field when the layout
    // lacks the id.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.fl_empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationRecordFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRecyclerView = null;
    target.emptyView = null;
  }
}
