/*
 * Sets the server-name and time TextViews of a MicroServerHolder from its row view, and clears
 * them on unbind. A binding can be unbound only once.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class MicroServerHolder_ViewBinding implements Unbinder {
  private MicroServerHolder target;

  @UiThread
  public MicroServerHolder_ViewBinding(MicroServerHolder target, View source) {
    this.target = target;

    // Throws if tv_server_name or tv_time is missing or is not a TextView.
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroServerHolder target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServerName = null;
    target.tvTime = null;
  }
}
