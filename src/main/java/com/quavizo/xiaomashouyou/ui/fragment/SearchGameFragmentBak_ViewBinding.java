/*
 * ButterKnife binder for SearchGameFragmentBak. The constructor looks up five required views,
 * casts three of them to EditText, RecyclerView and LRecyclerView, keeps ll_hot_search as a plain
 * View, and routes taps on tv_search to target.tvSearch. unbind clears the fields and rejects a
 * second call.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.xiaomashouyou.R;

/**
 * Binds the views and the search click. findRequiredView throws if a view is missing from the
 * layout.
 */
public class SearchGameFragmentBak_ViewBinding implements Unbinder {
  private SearchGameFragmentBak target;

  @UiThread
  public SearchGameFragmentBak_ViewBinding(final SearchGameFragmentBak target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    // castView throws if the found view is not of the field's type, and its message names the
    // field.
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_hot_search, "field 'll_hot_search'");
    // ll_hot_search is kept as a plain View, so no cast is needed.
    target.ll_hot_search = view;
    view = Utils.findRequiredView(source, R.id.recyclerViewHot, "field 'mRecyclerViewHot'");
    target.mRecyclerViewHot = Utils.castView(view, R.id.recyclerViewHot, "field 'mRecyclerViewHot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recyclerViewSearch, "field 'mRecyclerViewSearch'");
    target.mRecyclerViewSearch = Utils.castView(view, R.id.recyclerViewSearch, "field 'mRecyclerViewSearch'", LRecyclerView.class);
    // The tv_search view itself is not stored; only its click listener keeps a reference to
    // target.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'tvSearch'");
    // Clicks that come too close together are ignored, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.tvSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGameFragmentBak target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is set to null first, so a second unbind throws instead of clearing the fields
    // again.
    this.target = null;

    // Clears the view references so the fragment does not keep the destroyed views after
    // unbinding.
    target.editSearch = null;
    target.ll_hot_search = null;
    target.mRecyclerViewHot = null;
    target.mRecyclerViewSearch = null;
  }
}
