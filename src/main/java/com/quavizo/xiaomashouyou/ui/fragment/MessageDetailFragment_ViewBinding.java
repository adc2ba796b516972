/*
 * Attaches a debounced click listener on fl_kefu that calls the fragment's jumpKefu, and keeps the
 * view only so unbind can remove that listener. unbind throws if called twice. No fragment fields
 * are set here, because the fragment finds its other views by id itself.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class MessageDetailFragment_ViewBinding implements Unbinder {
  private MessageDetailFragment target;

  private View flKefuView;

  @UiThread
  public MessageDetailFragment_ViewBinding(final MessageDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_kefu, "method 'jumpKefu'");
    flKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpKefu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    flKefuView.setOnClickListener(null);
    flKefuView = null;
  }
}
