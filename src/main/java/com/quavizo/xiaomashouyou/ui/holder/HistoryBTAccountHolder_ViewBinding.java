/*
 * Assigns HistoryBTAccountHolder's four public view fields from an item layout by id, and clears
 * them again in unbind. unbind may run only once per binding.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class HistoryBTAccountHolder_ViewBinding implements Unbinder {
  private HistoryBTAccountHolder target;

  @UiThread
  public HistoryBTAccountHolder_ViewBinding(HistoryBTAccountHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, fails here with an exception that quotes the
    // field description. The layout therefore must contain all four views.
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvBtGameAccount = Utils.findRequiredViewAsType(source, R.id.tv_bt_game_account, "field 'tvBtGameAccount'", TextView.class);
    target.tvBtGameInfo = Utils.findRequiredViewAsType(source, R.id.tv_bt_game_info, "field 'tvBtGameInfo'", TextView.class);
    target.cbBtAccount = Utils.findRequiredViewAsType(source, R.id.cb_bt_account, "field 'cbBtAccount'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryBTAccountHolder target = this.target;
    // target doubles as an "already unbound" flag: null means a previous unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameName = null;
    target.tvBtGameAccount = null;
    target.tvBtGameInfo = null;
    target.cbBtAccount = null;
  }
}
