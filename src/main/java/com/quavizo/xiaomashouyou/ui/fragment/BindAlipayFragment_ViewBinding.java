/*
 * Connects BindAlipayFragment's click handlers: btn_confirm calls confirm and tv_verification_code
 * calls getVerificationCode, each through a DebouncingOnClickListener. findRequiredView throws if
 * either view is missing from the layout, naming the method in the error. unbind removes both
 * listeners and references, and it throws IllegalStateException if called a second time.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class BindAlipayFragment_ViewBinding implements Unbinder {
  private BindAlipayFragment target;

  private View view2131296340;

  private View view2131297082;

  @UiThread
  public BindAlipayFragment_ViewBinding(final BindAlipayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "method 'getVerificationCode'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target serves as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
