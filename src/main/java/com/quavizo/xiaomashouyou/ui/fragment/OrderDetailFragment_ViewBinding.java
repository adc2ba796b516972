/*
 * Connects OrderDetailFragment to its inflated layout. The constructor looks up the four header
 * text views, the list and the no-data image and stores them on the fragment. It then binds the
 * three record tabs both to fields and to debounced clicks that call tabClick. unbind reverses all
 * of this once: it clears every field it set and detaches the three listeners.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.xiaomashouyou.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  private View tabGameOrderView;
  private View tabMbOrderView;
  private View tabJifenOrderView;

  /**
   * Every lookup here is required, so a layout missing any of these ids makes binding fail with
   * the description string given for that view.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tvTab3'", TextView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_4, "field 'tvTab4'", TextView.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_game_order, "field 'mTabGameOrder' and method 'tabClick'");
    target.mTabGameOrder = Utils.castView(view, R.id.tab_game_order, "field 'mTabGameOrder'", RadioButton.class);
    tabGameOrderView = view;
    // The debouncing listener ignores clicks that come too quickly after an accepted one, so rapid
    // taps do not start several loads through tabClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mb_order, "field 'mTabMbOrder' and method 'tabClick'");
    target.mTabMbOrder = Utils.castView(view, R.id.tab_mb_order, "field 'mTabMbOrder'", RadioButton.class);
    // Each tab view is also kept in its own field here, because unbind needs it to detach the
    // listener after the fragment's fields are cleared.
    tabMbOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_jifen_order, "field 'mTabIntegralOrder' and method 'tabClick'");
    target.mTabIntegralOrder = Utils.castView(view, R.id.tab_jifen_order, "field 'mTabIntegralOrder'", RadioButton.class);
    tabJifenOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field first makes a repeated unbind throw instead
    // of clearing twice.
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
    target.mLRecyclerView = null;
    target.mIvNoData = null;
    target.mTabGameOrder = null;
    target.mTabMbOrder = null;
    target.mTabIntegralOrder = null;

    tabGameOrderView.setOnClickListener(null);
    tabGameOrderView = null;
    tabMbOrderView.setOnClickListener(null);
    tabMbOrderView = null;
    tabJifenOrderView.setOnClickListener(null);
    tabJifenOrderView = null;
  }
}
