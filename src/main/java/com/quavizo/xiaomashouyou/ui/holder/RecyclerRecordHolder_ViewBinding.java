/*
 * Connects a RecyclerRecordHolder to its row: it finds the five text views in the source view,
 * stores them in the holder, and turns clicks on the status label into showFloat calls; unbind
 * releases all of it.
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

public class RecyclerRecordHolder_ViewBinding implements Unbinder {
  private RecyclerRecordHolder target;

  private View view2131297054;

  @UiThread
  public RecyclerRecordHolder_ViewBinding(final RecyclerRecordHolder target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    // The status view serves both as a field and as the click source, so it is found once, then
    // cast, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'showFloat'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view2131297054 = view;
    // The click is forwarded to showFloat on the holder captured here, so that holder receives
    // every tap while this listener stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFloat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind finds null and throws.
    this.target = null;

    target.tvTime = null;
    target.tvCurrency = null;
    target.tvAmount = null;
    target.tvRate = null;
    target.tvStatus = null;

    // Detaching the listener stops the view from calling back into the released holder.
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
  }
}
