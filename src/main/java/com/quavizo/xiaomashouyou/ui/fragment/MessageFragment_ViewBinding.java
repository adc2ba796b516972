/*
 * Binds a MessageFragment to its layout by setting its iv_no_data, tv_one_key_all_read and
 * layout_listview fields. tv_one_key_all_read also gets a debounced listener that calls allRead.
 * Every lookup is required, so a missing id or a wrong view type throws during construction.
 * unbind clears the three fields, removes the listener and nulls target, and a second call throws
 * IllegalStateException.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.expandablelayout.library.ExpandableLayoutListView;
import com.quavizo.xiaomashouyou.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View tvOneKeyAllReadView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_one_key_all_read, "field 'tv_one_key_all_read' and method 'allRead'");
    target.tv_one_key_all_read = Utils.castView(view, R.id.tv_one_key_all_read, "field 'tv_one_key_all_read'", TextView.class);
    // Kept apart from the fragment's field so unbind can still reach the view after clearing that
    // field.
    tvOneKeyAllReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allRead();
      }
    });
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ExpandableLayoutListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_no_data = null;
    target.tv_one_key_all_read = null;
    target.layout_listview = null;

    tvOneKeyAllReadView.setOnClickListener(null);
    tvOneKeyAllReadView = null;
  }
}
