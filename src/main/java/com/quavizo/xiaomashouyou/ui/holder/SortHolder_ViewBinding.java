/*
 * Finds tv and add_checkbox in source, casts them and stores them in SortHolder's fields; a
 * missing or wrongly typed view throws at bind time.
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

public class SortHolder_ViewBinding implements Unbinder {
  private SortHolder target;

  @UiThread
  public SortHolder_ViewBinding(SortHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mAddCheckBox = Utils.findRequiredViewAsType(source, R.id.add_checkbox, "field 'mAddCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.mAddCheckBox = null;
  }
}
