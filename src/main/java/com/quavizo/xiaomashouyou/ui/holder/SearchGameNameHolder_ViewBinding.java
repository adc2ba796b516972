/*
 * Sets the text TextView of a SearchGameNameHolder from its row view and clears it on unbind. A
 * binding can be unbound only once.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class SearchGameNameHolder_ViewBinding implements Unbinder {
  private SearchGameNameHolder target;

  @UiThread
  public SearchGameNameHolder_ViewBinding(SearchGameNameHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no text view or that view is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGameNameHolder target = this.target;
    // Once target is set to null, any repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
