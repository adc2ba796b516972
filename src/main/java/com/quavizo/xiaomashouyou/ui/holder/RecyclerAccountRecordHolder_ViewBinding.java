/*
 * Connects a RecyclerAccountRecordHolder to its row: it finds the username, status and time views,
 * stores them in the holder, and sends clicks on the status label to accountStatus; unbind clears
 * all of it.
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

public class RecyclerAccountRecordHolder_ViewBinding implements Unbinder {
  private RecyclerAccountRecordHolder target;

  private View view2131296909;

  @UiThread
  public RecyclerAccountRecordHolder_ViewBinding(final RecyclerAccountRecordHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvRecycleAccount = Utils.findRequiredViewAsType(source, R.id.tv_recycle_account, "field 'tvRecycleAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_status, "field 'tvAccountStatus' and method 'accountStatus'");
    target.tvAccountStatus = Utils.castView(view, R.id.tv_account_status, "field 'tvAccountStatus'", TextView.class);
    // Kept so unbind can detach the listener from this exact view.
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountStatus();
      }
    });
    // This lookup is required: if the layout has no tv_str_time, construction throws rather than
    // leaving the field null.
    target.tvStrTime = Utils.findRequiredViewAsType(source, R.id.tv_str_time, "field 'tvStrTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAccountRecordHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecycleAccount = null;
    target.tvAccountStatus = null;
    target.tvStrTime = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
  }
}
