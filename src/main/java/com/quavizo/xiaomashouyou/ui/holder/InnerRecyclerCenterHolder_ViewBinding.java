/*
 * Connects InnerRecyclerCenterHolder's account text view and record button to an item layout, and
 * routes button clicks to recycleRecord. unbind reverses this, and only once.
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

public class InnerRecyclerCenterHolder_ViewBinding implements Unbinder {
  private InnerRecyclerCenterHolder target;

  private View btnRecycleRecordView;

  @UiThread
  public InnerRecyclerCenterHolder_ViewBinding(final InnerRecyclerCenterHolder target,
      View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    View view;
    // The description names only the method, because this view is looked up to attach a listener
    // and is never stored in a holder field.
    view = Utils.findRequiredView(source, R.id.btn_recycle_record, "method 'recycleRecord'");
    btnRecycleRecordView = view;
    // Debouncing drops rapid repeat taps, so one tap opens the record once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recycleRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerRecyclerCenterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;

    // Removing the listener means the button no longer refers to the released holder.
    btnRecycleRecordView.setOnClickListener(null);
    btnRecycleRecordView = null;
  }
}
