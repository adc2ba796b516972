/*
 * Looks up H5GameHolder's icon, name and discount views by id in an item layout and assigns them
 * to its fields. unbind nulls those fields and may run only once.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class H5GameHolder_ViewBinding implements Unbinder {
  private H5GameHolder target;

  @UiThread
  public H5GameHolder_ViewBinding(H5GameHolder target, View source) {
    this.target = target;

    // Each lookup casts to the declared class. It fails with an exception quoting the field
    // description if the id is absent.
    target.gameIconIV = Utils.findRequiredViewAsType(source, R.id.gameIconIV, "field 'gameIconIV'", BaseImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5GameHolder target = this.target;
    // A second call to unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIconIV = null;
    target.tvGameName = null;
    target.tvDiscount = null;
  }
}
