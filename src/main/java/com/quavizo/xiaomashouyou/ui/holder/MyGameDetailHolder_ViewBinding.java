/*
 * Sets the BaseImageView field of a MyGameDetailHolder from its row view and clears it on unbind.
 * A second unbind throws.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class MyGameDetailHolder_ViewBinding implements Unbinder {
  private MyGameDetailHolder target;

  @UiThread
  public MyGameDetailHolder_ViewBinding(MyGameDetailHolder target, View source) {
    this.target = target;

    // Throws if the layout has no iv view or that view is not a BaseImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", BaseImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameDetailHolder target = this.target;
    // The target field is set to null before the view is cleared, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
