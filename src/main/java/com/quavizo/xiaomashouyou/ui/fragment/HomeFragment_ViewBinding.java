/*
 * Binds the home screen's views into the fields of a HomeFragment and routes clicks on four of
 * those views to its methods. The constructor looks up each view by id in the source view, casts
 * it where a typed field needs it, and keeps the clickable views in this binding's own fields.
 * unbind() uses those kept views to detach the listeners and nulls every bound field, and may run
 * only once per binding.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.HorizontalListView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Views that get a click listener are kept here so unbind() can remove it; the search and
   * more-game views are kept only here, since the fragment has no field for them.
   */
  private View btnLoginView;

  private View profileImageView;

  private View llSearchView;

  private View layoutH5MoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'btnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // The debouncing listener drops a click that lands while another click is still being handled,
    // so btnLogin() is not called twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'mProfileImage' and method 'image'");
    target.mProfileImage = Utils.castView(view, R.id.profile_image, "field 'mProfileImage'", ImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listViewMobile = Utils.findRequiredViewAsType(source, R.id.listView_mobile, "field 'listViewMobile'", ListView.class);
    target.listViewH5 = Utils.findRequiredViewAsType(source, R.id.listView_H5, "field 'listViewH5'", HorizontalListView.class);
    // This view drives only doSearch(); nothing is assigned on the fragment for it.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'doSearch'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_h5_more, "method 'goToMoreGame'");
    layoutH5MoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Of the four handlers, only goToMoreGame receives the clicked view.
        target.goToMoreGame(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.mProfileImage = null;
    target.mSwipeRefreshLayout = null;
    target.listViewMobile = null;
    target.listViewH5 = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer point at it after unbinding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    layoutH5MoreView.setOnClickListener(null);
    layoutH5MoreView = null;
  }
}
