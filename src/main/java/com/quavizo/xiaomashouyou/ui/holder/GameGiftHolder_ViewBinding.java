/*
 * Connects GameGiftHolder's annotated fields and its receive button to the views of an item
 * layout, and undoes that link. The constructor looks up each view by id and wires the button to
 * btnReceive. unbind clears the fields and the listener, and it may run only once.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class GameGiftHolder_ViewBinding implements Unbinder {
  private GameGiftHolder target;

  private View btnReceiveView;

  @UiThread
  public GameGiftHolder_ViewBinding(final GameGiftHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails with an exception that quotes the
    // description string.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardContent = Utils.findRequiredViewAsType(source, R.id.tv_card_content, "field 'tvCardContent'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_left_percentage, "field 'tvPercentage'", TextView.class);
    target.tvCardCost = Utils.findRequiredViewAsType(source, R.id.tv_card_cost, "field 'tvCardCost'", TextView.class);
    target.giftProgressBar = Utils.findRequiredViewAsType(source, R.id.gift_progressBar, "field 'giftProgressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_receive, "method 'btnReceive'");
    btnReceiveView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not fire btnReceive
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReceive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameGiftHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardName = null;
    target.tvCardContent = null;
    target.tvPercentage = null;
    target.tvCardCost = null;
    target.giftProgressBar = null;

    // Detaching the listener drops its reference to the holder.
    btnReceiveView.setOnClickListener(null);
    btnReceiveView = null;
  }
}
