/*
 * Attaches a debounced click handler to btn_experience that calls DiscountFragment.btnEX, and
 * detaches it again on unbind.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  /**
   * Kept so unbind can remove the listener from the same view later.
   */
  private View view7f090058;

  @UiThread
  public DiscountFragment_ViewBinding(final DiscountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_experience, "method 'btnEX'");
    view7f090058 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not call btnEX twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEX();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090058.setOnClickListener(null);
    view7f090058 = null;
  }
}
