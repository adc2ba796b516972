/*
 * Looks up the account and name TextViews in the source view and assigns them to
 * AlipayInfoFragment; unbind nulls both fields and throws if it is called a second time.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class AlipayInfoFragment_ViewBinding implements Unbinder {
  private AlipayInfoFragment target;

  @UiThread
  public AlipayInfoFragment_ViewBinding(AlipayInfoFragment target, View source) {
    this.target = target;

    // No click listeners are set, so unbind has only these fields to clear.
    target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tvAlipayAccount'", TextView.class);
    target.tvAlipayName = Utils.findRequiredViewAsType(source, R.id.tv_alipay_name, "field 'tvAlipayName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlipayAccount = null;
    target.tvAlipayName = null;
  }
}
