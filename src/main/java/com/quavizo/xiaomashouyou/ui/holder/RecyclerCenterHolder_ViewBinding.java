/*
 * Connects a RecyclerCenterHolder to its card layout: it finds the inner list, icon, name,
 * platform and rate views in the source view and stores them in the holder; there are no click
 * handlers to wire.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class RecyclerCenterHolder_ViewBinding implements Unbinder {
  private RecyclerCenterHolder target;

  @UiThread
  public RecyclerCenterHolder_ViewBinding(RecyclerCenterHolder target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing from the layout, or is of another type,
    // makes construction throw instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.gameIconIV = Utils.findRequiredViewAsType(source, R.id.gameIconIV, "field 'gameIconIV'", BaseImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGamePlatform = Utils.findRequiredViewAsType(source, R.id.tv_game_platform, "field 'tvGamePlatform'", TextView.class);
    target.tvRecycleRate = Utils.findRequiredViewAsType(source, R.id.tv_recycle_rate, "field 'tvRecycleRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerCenterHolder target = this.target;
    // Clearing target first means a repeated unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.gameIconIV = null;
    target.tvGameName = null;
    target.tvGamePlatform = null;
    target.tvRecycleRate = null;
  }
}
