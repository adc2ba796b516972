/*
 * Binds HistoryDaysHolder's text view and checkbox from an item layout by id, and clears both in
 * unbind. A second call to unbind throws.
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

public class HistoryDaysHolder_ViewBinding implements Unbinder {
  private HistoryDaysHolder target;

  @UiThread
  public HistoryDaysHolder_ViewBinding(HistoryDaysHolder target, View source) {
    this.target = target;

    // A lookup fails with an exception naming the field when the layout lacks the id or holds
    // another view class.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mAddCheckBox = Utils.findRequiredViewAsType(source, R.id.add_checkbox, "field 'mAddCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDaysHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.mAddCheckBox = null;
  }
}
