/*
 * Binds OpenServerHolder's icon, text views and discount button to the row layout, and wires three
 * click sources to the same goGameDetail() call. Views that are both fields and click sources are
 * found once, cast to their field type and kept for unbind. home_area has no field and is kept
 * only for its listener. unbind clears every field, detaches all three listeners and refuses a
 * second call.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class OpenServerHolder_ViewBinding implements Unbinder {
  private OpenServerHolder target;

  /**
   * One stored view per click source (the icon, the discount button and the row area), each needed
   * so unbind can detach its listener.
   */
  private View view2131296493;

  private View view2131296343;

  private View view2131296560;

  @UiThread
  public OpenServerHolder_ViewBinding(final OpenServerHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gameIconIV, "field 'gameIconIv' and method 'goGameDetail'");
    target.gameIconIv = Utils.castView(view, R.id.gameIconIV, "field 'gameIconIv'", BaseImageView.class);
    view2131296493 = view;
    // Debounced clicks from all three sources end in the same goGameDetail() call, which does
    // nothing while the holder has no fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGameDetail();
      }
    });
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvGamePlatform = Utils.findRequiredViewAsType(source, R.id.tv_game_platform, "field 'tvGamePlatform'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount' and method 'goGameDetail'");
    target.btnDiscount = Utils.castView(view, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGameDetail();
      }
    });
    // home_area is only a click target, yet a layout without this id still fails the lookup.
    view = Utils.findRequiredView(source, R.id.home_area, "method 'goGameDetail'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGameDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenServerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIconIv = null;
    target.tvGameName = null;
    target.tvGameSize = null;
    target.tvGameType = null;
    target.tvGamePlatform = null;
    target.textDescription = null;
    target.btnDiscount = null;

    // Listeners are removed before the references are dropped; each stored view is non-null here
    // once the constructor has completed.
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
  }
}
