/*
 * Connects DownloadManageFragment's annotated fields to views found in the inflated layout and
 * sends clicks on the manage text to its downloadManager method. The constructor fills all three
 * fields and fails if a view is missing or has the wrong type; unbind clears those fields and the
 * click listener.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class DownloadManageFragment_ViewBinding implements Unbinder {
  private DownloadManageFragment target;

  /**
   * Keeps the clicked view so unbind can take its listener off again.
   */
  private View view2131296993;

  @UiThread
  public DownloadManageFragment_ViewBinding(final DownloadManageFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'downloadManager'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    view2131296993 = view;
    // The debouncing listener drops clicks that come too fast after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadManager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManageFragment target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mIvNoData = null;
    target.tvManager = null;

    view2131296993.setOnClickListener(null);
    view2131296993 = null;
  }
}
