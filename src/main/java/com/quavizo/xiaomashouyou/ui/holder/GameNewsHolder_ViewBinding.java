/*
 * Sets the holder's title TextView when constructed and clears it on unbind. unbind may run only
 * once.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class GameNewsHolder_ViewBinding implements Unbinder {
  private GameNewsHolder target;

  @UiThread
  public GameNewsHolder_ViewBinding(GameNewsHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no tv_title TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameNewsHolder target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
