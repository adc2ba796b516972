/*
 * Connects the fragment's click handlers to its layout. The constructor looks up the Alipay row,
 * the WeChat row and the confirm button in source, keeps each view in a field and installs
 * debouncing listeners that call payWay or pay on target. unbind undoes this by clearing target
 * and every listener.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class GoldRechargeFragment_ViewBinding implements Unbinder {
  private GoldRechargeFragment target;

  /**
   * Held only so unbind can detach the listener from this view.
   */
  private View view2131296706;

  private View view2131296707;

  private View view2131296340;

  @UiThread
  public GoldRechargeFragment_ViewBinding(final GoldRechargeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the string names the bound method
    // for that error.
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "method 'payWay'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "method 'payWay'");
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'pay'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
