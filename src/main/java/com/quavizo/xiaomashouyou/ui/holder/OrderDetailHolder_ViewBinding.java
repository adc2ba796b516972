/*
 * Binds OrderDetailHolder's tab container and four text columns to the row layout, and sends
 * debounced taps on the container to showDetail(). The container is kept as a plain View, so no
 * cast is needed. unbind clears the fields, detaches the listener and throws if the bindings were
 * already cleared.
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

public class OrderDetailHolder_ViewBinding implements Unbinder {
  private OrderDetailHolder target;

  /**
   * Stores the tab container so unbind can remove its click listener.
   */
  private View view2131296476;

  @UiThread
  public OrderDetailHolder_ViewBinding(final OrderDetailHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_tab, "field 'flTab' and method 'showDetail'");
    // Assigned without a cast because the field's type is View.
    target.flTab = view;
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetail();
      }
    });
    target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'mTvTab1'", TextView.class);
    target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'mTvTab2'", TextView.class);
    target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'mTvTab3'", TextView.class);
    target.mTvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_4, "field 'mTvTab4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTab = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.mTvTab4 = null;

    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
