/*
 * Sets every view field of a MoblieGameHolder from its row view and connects both the game icon
 * and the discount button to goGameDetail. unbind sets all fields to null, removes both listeners
 * and may run only once.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

public class MoblieGameHolder_ViewBinding implements Unbinder {
  private MoblieGameHolder target;

  /**
   * Holds the view found by gameIconIV so that unbind can remove its click listener.
   */
  private View view2131296460;

  /**
   * Holds the view found by btn_discount, for the same reason.
   */
  private View view2131296365;

  @UiThread
  public MoblieGameHolder_ViewBinding(final MoblieGameHolder target, View source) {
    this.target = target;

    View view;
    target.homeArea = Utils.findRequiredViewAsType(source, R.id.home_area, "field 'homeArea'", LinearLayout.class);
    // Found first as a plain View so the same object can be the typed field, the click source and
    // the stored reference.
    view = Utils.findRequiredView(source, R.id.gameIconIV, "field 'gameIconIV' and method 'goGameDetail'");
    // castView throws if the view is not a RoundImageView.
    target.gameIconIV = Utils.castView(view, R.id.gameIconIV, "field 'gameIconIV'", RoundImageView.class);
    view2131296460 = view;
    // Both the icon and the discount button call goGameDetail, so either one opens the same game.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGameDetail();
      }
    });
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount' and method 'goGameDetail'");
    target.btnDiscount = Utils.castView(view, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGameDetail();
      }
    });
    // layout_game_platform is required too, even though setDatas only ever hides it.
    target.layoutGamePlatform = Utils.findRequiredViewAsType(source, R.id.layout_game_platform, "field 'layoutGamePlatform'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoblieGameHolder target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeArea = null;
    target.gameIconIV = null;
    target.tvGameName = null;
    target.tvTag = null;
    target.tvGameType = null;
    target.tvGameSize = null;
    target.textDescription = null;
    target.btnDiscount = null;
    target.layoutGamePlatform = null;

    // Removing both listeners stops the views from keeping references to the holder after unbind.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
