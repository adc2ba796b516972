/*
 * Attaches NewMyGameHolder's four text views to the row layout and sends debounced clicks on the
 * detail button to goDetail(). The detail button is both a field and a click source, so it is
 * looked up once and then cast to TextView. unbind nulls the fields, detaches the listener and
 * throws if called a second time.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class NewMyGameHolder_ViewBinding implements Unbinder {
  private NewMyGameHolder target;

  /**
   * Holds the detail button only so unbind can remove its listener.
   */
  private View view2131296342;

  @UiThread
  public NewMyGameHolder_ViewBinding(final NewMyGameHolder target, View source) {
    this.target = target;

    View view;
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameClient = Utils.findRequiredViewAsType(source, R.id.tv_game_client, "field 'tvGameClient'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'goDetail'");
    // The cast fails with an error naming the field if the view with this id is not a TextView.
    target.btnDetail = Utils.castView(view, R.id.btn_detail, "field 'btnDetail'", TextView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyGameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameType = null;
    target.tvGameName = null;
    target.tvGameClient = null;
    target.btnDetail = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
