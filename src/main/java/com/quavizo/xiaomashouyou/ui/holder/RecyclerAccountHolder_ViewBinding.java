/*
 * Connects a RecyclerAccountHolder to its row: it finds both text views in the source view, stores
 * them in the holder, and routes clicks on the status label to accountStatus; unbind undoes all of
 * this, once.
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

public class RecyclerAccountHolder_ViewBinding implements Unbinder {
  private RecyclerAccountHolder target;

  private View view2131296909;

  @UiThread
  public RecyclerAccountHolder_ViewBinding(final RecyclerAccountHolder target, View source) {
    this.target = target;

    View view;
    target.tvRecycleAccount = Utils.findRequiredViewAsType(source, R.id.tv_recycle_account, "field 'tvRecycleAccount'", TextView.class);
    // The status view is found once and kept in a field, so unbind can later remove the listener
    // installed on that same view.
    view = Utils.findRequiredView(source, R.id.tv_account_status, "field 'tvAccountStatus' and method 'accountStatus'");
    target.tvAccountStatus = Utils.castView(view, R.id.tv_account_status, "field 'tvAccountStatus'", TextView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountStatus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAccountHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecycleAccount = null;
    target.tvAccountStatus = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
  }
}
