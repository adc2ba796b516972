/*
 * Connects a SearchGameHolder to its item view. The constructor looks up each annotated id in
 * source, casts it, stores it in the holder and wires the checkbox click to onClickCheckBox.
 * unbind reverses this once, clearing every view field and that listener.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class SearchGameHolder_ViewBinding implements Unbinder {
  private SearchGameHolder target;

  /**
   * Keeps the checkbox view so unbind can remove its listener after the holder's fields are
   * nulled.
   */
  private View view2131296315;

  @UiThread
  public SearchGameHolder_ViewBinding(final SearchGameHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the field and method in its
    // message, so a layout without add_checkbox fails at bind time.
    view = Utils.findRequiredView(source, R.id.add_checkbox, "field 'addCheckBox' and method 'onClickCheckBox'");
    target.addCheckBox = Utils.castView(view, R.id.add_checkbox, "field 'addCheckBox'", CheckBox.class);
    view2131296315 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckBox(p0);
      }
    });
    target.btnDiscount = Utils.findRequiredViewAsType(source, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    target.homeArea = Utils.findRequiredViewAsType(source, R.id.home_area, "field 'homeArea'", LinearLayout.class);
    target.gameIconIV = Utils.findRequiredViewAsType(source, R.id.gameIconIV, "field 'gameIconIV'", BaseImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvGamePlatform = Utils.findRequiredViewAsType(source, R.id.tv_game_platform, "field 'tvGamePlatform'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGameHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCheckBox = null;
    target.btnDiscount = null;
    target.homeArea = null;
    target.gameIconIV = null;
    target.tvGameName = null;
    target.tvTag = null;
    target.tvGamePlatform = null;
    target.tvGameType = null;
    target.tvGameSize = null;

    view2131296315.setOnClickListener(null);
    view2131296315 = null;
  }
}
