/*
 * Connects OpenServerFragment to its inflated layout. The constructor looks up the list and the
 * first tab, assigns them to the fragment's fields, and sends clicks on both tabs to gameTabSwitch
 * through debounced listeners. unbind undoes this once: it clears the fields and detaches the
 * listeners.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.xiaomashouyou.R;

public class OpenServerFragment_ViewBinding implements Unbinder {
  private OpenServerFragment target;

  private View tabOpenServer1View;
  private View tabOpenServer2View;

  @UiThread
  public OpenServerFragment_ViewBinding(final OpenServerFragment target, View source) {
    this.target = target;

    View view;
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tab_open_server_1, "field 'tabOpenServer1' and method 'gameTabSwitch'");
    target.tabOpenServer1 = Utils.castView(view, R.id.tab_open_server_1, "field 'tabOpenServer1'", RadioButton.class);
    tabOpenServer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameTabSwitch(p0);
      }
    });
    // The second tab has no field, only a click route. Its view is kept here just so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tab_open_server_2, "method 'gameTabSwitch'");
    tabOpenServer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameTabSwitch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenServerFragment target = this.target;
    // target is cleared before anything else, so a second unbind call throws here instead of
    // touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRecyclerView = null;
    target.tabOpenServer1 = null;

    tabOpenServer1View.setOnClickListener(null);
    tabOpenServer1View = null;
    tabOpenServer2View.setOnClickListener(null);
    tabOpenServer2View = null;
  }
}
