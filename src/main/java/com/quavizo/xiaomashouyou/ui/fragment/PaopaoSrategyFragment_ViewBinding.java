/*
 * Links the btn_confirm view of PaopaoSrategyFragment to its confirm method through a debounced
 * click listener, and sets no fields on the fragment. unbind works only once: it clears the
 * target, detaches the listener and drops the stored button view, and a second call throws.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class PaopaoSrategyFragment_ViewBinding implements Unbinder {
  private PaopaoSrategyFragment target;

  private View btnConfirmView;

  @UiThread
  public PaopaoSrategyFragment_ViewBinding(final PaopaoSrategyFragment target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a layout without btn_confirm fails binding with this
    // description.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaopaoSrategyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
