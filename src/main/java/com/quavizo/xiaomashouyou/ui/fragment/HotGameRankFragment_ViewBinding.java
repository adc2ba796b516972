/*
 * Looks up the LRecyclerView in the source view and assigns it to the fragment's field. unbind()
 * clears that field and may be called only once.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.xiaomashouyou.R;

public class HotGameRankFragment_ViewBinding implements Unbinder {
  private HotGameRankFragment target;

  @UiThread
  public HotGameRankFragment_ViewBinding(HotGameRankFragment target, View source) {
    this.target = target;

    // Throws if lRecyclerView is missing from the layout.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGameRankFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRecyclerView = null;
  }
}
