/*
 * Connects AddGameFragment's fields to views in the inflated layout and routes clicks to its
 * methods. The constructor looks up each required view by id and stores it on the fragment. It
 * then sets a DebouncingOnClickListener that calls tabSwitch for the three tabs or search for the
 * search icon. The clicked views are also kept here so that unbind can remove their listeners.
 * unbind clears both the fragment's fields and these references, and may run only once.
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

public class AddGameFragment_ViewBinding implements Unbinder {
  private AddGameFragment target;

  /**
   * Kept only so that unbind can detach the click listeners; ivSearchView has no matching field on
   * the fragment.
   */
  private View tabMyGameView;
  private View tabMobileGameView;
  private View tabH5GameView;
  private View ivSearchView;

  @UiThread
  public AddGameFragment_ViewBinding(final AddGameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent from source, so
    // every view bound here must exist in it.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tab_my_game_page, "field 'tabMyGamePage' and method 'tabSwitch'");
    target.tabMyGamePage = Utils.castView(view, R.id.tab_my_game_page, "field 'tabMyGamePage'", RadioButton.class);
    tabMyGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mobile_game_page, "field 'tabMobileGamePage' and method 'tabSwitch'");
    target.tabMobileGamePage = Utils.castView(view, R.id.tab_mobile_game_page, "field 'tabMobileGamePage'", RadioButton.class);
    tabMobileGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_h5_game_page, "field 'tabH5GamePage' and method 'tabSwitch'");
    target.tabH5GamePage = Utils.castView(view, R.id.tab_h5_game_page, "field 'tabH5GamePage'", RadioButton.class);
    tabH5GameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGameFragment target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRecyclerView = null;
    target.tabMyGamePage = null;
    target.tabMobileGamePage = null;
    target.tabH5GamePage = null;

    tabMyGameView.setOnClickListener(null);
    tabMyGameView = null;
    tabMobileGameView.setOnClickListener(null);
    tabMobileGameView = null;
    tabH5GameView.setOnClickListener(null);
    tabH5GameView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
