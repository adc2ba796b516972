/*
 * Looks up the tv and line views in source and stores them in a SimpleHolder; unbind clears both
 * fields once and throws if called again.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class SimpleHolder_ViewBinding implements Unbinder {
  private SimpleHolder target;

  @UiThread
  public SimpleHolder_ViewBinding(SimpleHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // line is taken as a plain View, so no cast is made and any view type with this id is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.line = null;
  }
}
