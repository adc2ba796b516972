/*
 * Binds ItemQQGroupHolder's name, join and full text views from an item layout, and routes join
 * clicks to joinQQGroup. unbind clears the views and the listener, and only once.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class ItemQQGroupHolder_ViewBinding implements Unbinder {
  private ItemQQGroupHolder target;

  private View joinQQGroupView;

  @UiThread
  public ItemQQGroupHolder_ViewBinding(final ItemQQGroupHolder target, View source) {
    this.target = target;

    target.tv_name_qq_group = Utils.findRequiredViewAsType(source, R.id.tv_name_qq_group, "field 'tv_name_qq_group'", TextView.class);
    View view;
    // The join view is both stored in a field and given the listener. It is therefore found once
    // and then cast to TextView separately.
    view = Utils.findRequiredView(source, R.id.join_qq_group, "field 'join_qq_group' and method 'joinQQGroup'");
    target.join_qq_group = Utils.castView(view, R.id.join_qq_group, "field 'join_qq_group'", TextView.class);
    joinQQGroupView = view;
    // Debouncing drops rapid repeat taps, so one tap starts the join intent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinQQGroup();
      }
    });
    target.full = Utils.findRequiredViewAsType(source, R.id.full, "field 'full'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemQQGroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name_qq_group = null;
    target.join_qq_group = null;
    target.full = null;

    // The listener is removed through the saved view reference, because target.join_qq_group is
    // already null at this point.
    joinQQGroupView.setOnClickListener(null);
    joinQQGroupView = null;
  }
}
