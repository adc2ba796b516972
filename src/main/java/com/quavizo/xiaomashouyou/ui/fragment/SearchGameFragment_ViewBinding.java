/*
 * Connects a SearchGameFragment to its layout. The constructor stores the search box, the
 * hot-search container and the three lists on the fragment. It also sends debounced clicks on the
 * search button to tvSearch. Only that button is kept in this class, so unbind can remove its
 * listener. Unbind clears every view field on the fragment and throws if it is called a second
 * time.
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

public class SearchGameFragment_ViewBinding implements Unbinder
{
  private SearchGameFragment target;
  private View tvSearchView;

  @UiThread
  public SearchGameFragment_ViewBinding(SearchGameFragment target, View source)
  {
    this.target = target;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.ll_hot_search = Utils.findRequiredView(source, R.id.ll_hot_search, "field 'll_hot_search'");
    target.mRecyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerViewHot, "field 'mRecyclerViewHot'", RecyclerView.class);
    target.mRecyclerViewSearchName = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearchName, "field 'mRecyclerViewSearchName'", LRecyclerView.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearch, "field 'mRecyclerViewSearch'", LRecyclerView.class);
    
    // The search button is not stored on the fragment; it is held here only for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_search, "method 'tvSearch'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
	public void doClick(View p0)
      {
        target.tvSearch();
      }
    });
  }

  @Override
@CallSuper
  public void unbind()
  {
    SearchGameFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.editSearch = null;
    target.ll_hot_search = null;
    target.mRecyclerViewHot = null;
    target.mRecyclerViewSearchName = null;
    target.mRecyclerViewSearch = null;
    
    // Removing the listener drops the handler that still holds the fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
