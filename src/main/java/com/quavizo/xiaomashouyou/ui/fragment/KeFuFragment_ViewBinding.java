/*
 * Binds KeFuFragment's two RecyclerView fields to views in the inflated layout, and clears them
 * again on unbind. The constructor writes into the fragment directly. unbind releases both the
 * fields and the stored target. A second unbind call throws.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class KeFuFragment_ViewBinding implements Unbinder {
  private KeFuFragment target;

  @UiThread
  public KeFuFragment_ViewBinding(KeFuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // not a RecyclerView.
    target.mRecyclerView_qq = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_qq, "field 'mRecyclerView_qq'", RecyclerView.class);
    target.mRecyclerView_qq_qroup = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_qq_qroup, "field 'mRecyclerView_qq_qroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeFuFragment target = this.target;
    // target is nulled after the first unbind, so a repeated call is rejected here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView_qq = null;
    target.mRecyclerView_qq_qroup = null;
  }
}
