/*
 * Attaches the ButterKnife click handlers for ApplyRebatesFragment: four required views each get a
 * debounced listener that calls the matching @OnClick method. The views are stored so unbind can
 * later remove the listeners. The fragment finds these same views itself in initViews; this class
 * only wires up the clicks.
 */
package com.quavizo.xiaomashouyou.ui.fragment.newbtmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class ApplyRebatesFragment_ViewBinding implements Unbinder {
  private ApplyRebatesFragment target;

  /**
   * Kept only so unbind can remove each listener.
   */
  private View view2131296919;

  private View view2131297033;

  private View view2131296979;

  private View view2131296340;

  @UiThread
  public ApplyRebatesFragment_ViewBinding(final ApplyRebatesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_apply_record, "method 'applyRecord'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_time, "method 'chooseTime'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_historty_account, "method 'toHistoryAccount'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirm'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
