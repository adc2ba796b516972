/*
 * Binds GameCenterFragment's views and click handlers to an inflated layout, and undoes this on
 * unbind. The constructor finds each required view in source, then casts and stores the three tab
 * layouts and four indicator lines in the fragment's fields. It attaches debouncing listeners that
 * forward to gameTabSwitch, doSearch or ivSearch. Views with listeners are also kept here so
 * unbind can detach them. unbind clears the fragment's fields and may be called only once.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class GameCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private GameCenterFragment target;

  private View tabMobileView;

  private View tabH5View;

  private View tabBtView;

  private View tabRecycleView;

  private View llLayoutSearchView;

  private View ivSearchView;

  @UiThread
  public GameCenterFragment_ViewBinding(final GameCenterFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id says what
    // needed that view.
    view = Utils.findRequiredView(source, R.id.tab_mobile, "field 'tabMobile' and method 'gameTabSwitch'");
    // castView checks that the view is a RelativeLayout to match the field's type, so a different
    // class in the layout fails here.
    target.tabMobile = Utils.castView(view, R.id.tab_mobile, "field 'tabMobile'", RelativeLayout.class);
    tabMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameTabSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_h5, "field 'tabH5' and method 'gameTabSwitch'");
    target.tabH5 = Utils.castView(view, R.id.tab_h5, "field 'tabH5'", RelativeLayout.class);
    tabH5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameTabSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_bt, "field 'tabBt' and method 'gameTabSwitch'");
    target.tabBt = Utils.castView(view, R.id.tab_bt, "field 'tabBt'", RelativeLayout.class);
    tabBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameTabSwitch(p0);
      }
    });
    // The indicator lines are fields only, so they get no listener and unbind has no listener to
    // clear for them.
    target.line_tab_1 = Utils.findRequiredView(source, R.id.line_tab_1, "field 'line_tab_1'");
    target.line_tab_2 = Utils.findRequiredView(source, R.id.line_tab_2, "field 'line_tab_2'");
    target.line_tab_3 = Utils.findRequiredView(source, R.id.line_tab_3, "field 'line_tab_3'");
    target.line_tab_4 = Utils.findRequiredView(source, R.id.line_tab_4, "field 'line_tab_4'");
    // The recycle tab has no field in the fragment, only a click route to gameTabSwitch.
    view = Utils.findRequiredView(source, R.id.tab_recycle, "method 'gameTabSwitch'");
    tabRecycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameTabSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout_search, "method 'doSearch'");
    llLayoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'ivSearch'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, because this.target is cleared before the fragment's fields are
    // nulled.
    GameCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMobile = null;
    target.tabH5 = null;
    target.tabBt = null;
    target.line_tab_1 = null;
    target.line_tab_2 = null;
    target.line_tab_3 = null;
    target.line_tab_4 = null;

    // Each listener captures the fragment, so removing it stops the view from holding the fragment
    // after unbind.
    tabMobileView.setOnClickListener(null);
    tabMobileView = null;
    tabH5View.setOnClickListener(null);
    tabH5View = null;
    tabBtView.setOnClickListener(null);
    tabBtView = null;
    tabRecycleView.setOnClickListener(null);
    tabRecycleView = null;
    llLayoutSearchView.setOnClickListener(null);
    llLayoutSearchView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
