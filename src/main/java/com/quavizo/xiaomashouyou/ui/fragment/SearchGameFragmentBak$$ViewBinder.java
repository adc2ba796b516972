package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.xiaomashouyou.R;

/**
 * Binds the views and the search click. findRequiredView throws if a view is missing from the
 * layout.
 */
public class SearchGameFragmentBak$$ViewBinder<T extends SearchGameFragmentBak> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.ll_hot_search, "field 'll_hot_search'");
    target.ll_hot_search = view;
    view = finder.findRequiredView(source, R.id.recyclerViewHot, "field 'mRecyclerViewHot'");
    target.mRecyclerViewHot = finder.castView(view, R.id.recyclerViewHot, "field 'mRecyclerViewHot'");
    view = finder.findRequiredView(source, R.id.recyclerViewSearch, "field 'mRecyclerViewSearch'");
    target.mRecyclerViewSearch = finder.castView(view, R.id.recyclerViewSearch, "field 'mRecyclerViewSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'tvSearch'");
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
  public void unbind(T target) {
    // Clears the view references so the fragment does not keep the destroyed views after
    // unbinding.
    target.editSearch = null;
    target.ll_hot_search = null;
    target.mRecyclerViewHot = null;
    target.mRecyclerViewSearch = null;
  }
}
