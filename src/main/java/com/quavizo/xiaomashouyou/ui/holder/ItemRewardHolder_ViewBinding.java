/*
 * Sets the three TextViews of an ItemRewardHolder (username, registration time, invite total) from
 * the row view, and clears them on unbind. A second unbind throws.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class ItemRewardHolder_ViewBinding implements Unbinder {
  private ItemRewardHolder target;

  @UiThread
  public ItemRewardHolder_ViewBinding(ItemRewardHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not a TextView, so
    // all three must exist in the row.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvRegtime = Utils.findRequiredViewAsType(source, R.id.tv_regtime, "field 'tvRegtime'", TextView.class);
    target.tvInviteTotal = Utils.findRequiredViewAsType(source, R.id.tv_invite_total, "field 'tvInviteTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRewardHolder target = this.target;
    // The target field is set to null before the views are cleared, so any repeated call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvRegtime = null;
    target.tvInviteTotal = null;
  }
}
