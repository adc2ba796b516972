/*
 * Adds HotGameRankHolder's rank text and two line views on top of the bindings made by
 * MoblieGameHolder_ViewBinding, and removes them in reverse order.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class HotGameRankHolder_ViewBinding extends MoblieGameHolder_ViewBinding {
  private HotGameRankHolder target;

  @UiThread
  public HotGameRankHolder_ViewBinding(HotGameRankHolder target, View source) {
    // The parent constructor runs first, binding the inherited fields before the three added ones.
    super(target, source);

    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    HotGameRankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.line1 = null;
    target.line2 = null;

    // The parent unbind runs last to clear the inherited fields. A second unbind throws above
    // before it gets here.
    super.unbind();
  }
}
