/*
 * Connects MyGiftHolder's four view fields and its copy button to the row layout, and undoes that
 * link on unbind. The constructor looks up each view by id, failing if the layout lacks one, and
 * routes debounced clicks on the copy button to copy(). unbind clears the fields and the listener
 * so the views no longer reach the holder.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class MyGiftHolder_ViewBinding implements Unbinder {
  private MyGiftHolder target;

  /**
   * Kept only so unbind can detach the click listener from the copy button.
   */
  private View view2131296341;

  @UiThread
  public MyGiftHolder_ViewBinding(final MyGiftHolder target, View source) {
    this.target = target;

    View view;
    target.gameIconIV = Utils.findRequiredViewAsType(source, R.id.gameIconIV, "field 'gameIconIV'", BaseImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'copy'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftHolder target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIconIV = null;
    target.tvGameName = null;
    target.tvTime = null;
    target.tvCode = null;

    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
