/*
 * Sets the server-name and time TextViews of a GameServerHolder from its row view, and clears both
 * on unbind. A second unbind throws.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class GameServerHolder_ViewBinding implements Unbinder {
  private GameServerHolder target;

  @UiThread
  public GameServerHolder_ViewBinding(GameServerHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView.
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameServerHolder target = this.target;
    // The target is read into a local variable and the field is set to null before the views are
    // cleared, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServer = null;
    target.tvTime = null;
  }
}
