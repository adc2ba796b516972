/*
 * Hooks seven views from a fragment's root view to click methods on that fragment, and removes
 * those hooks again on unbind. The constructor finds each view by id, keeps it in a field and
 * attaches a DebouncingOnClickListener that forwards the click. unbind is the only teardown path
 * and may run once per binding: it clears the target and every listener, so the views stop
 * referring to the fragment.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class MicroGameFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also marks the binding as already cleared.
   */
  private MicroGameFragment target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View tvActivityView;
  private View tvGameGiftView;
  private View tvGameInfoView;
  private View tvServerInfoView;
  private View btnPlayView;
  private View downBtnView;
  private View btnConfirmView;

  @UiThread
  public MicroGameFragment_ViewBinding(final MicroGameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // handler method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'tab'");
    tvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Four tab views share this handler, and the clicked view is passed so tab can tell which
        // tab was chosen.
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_gift, "method 'tab'");
    tvGameGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_info, "method 'tab'");
    tvGameInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server_info, "method 'tab'");
    tvServerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'playGame'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // playGame, down and confirm take no arguments, so the clicked view is dropped.
        target.playGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.down_btn, "method 'down'");
    downBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.down();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The anonymous listeners capture the constructor argument, not this field. The fragment is
    // released from the views only by the setOnClickListener(null) calls below.
    target = null;

    tvActivityView.setOnClickListener(null);
    tvActivityView = null;
    tvGameGiftView.setOnClickListener(null);
    tvGameGiftView = null;
    tvGameInfoView.setOnClickListener(null);
    tvGameInfoView = null;
    tvServerInfoView.setOnClickListener(null);
    tvServerInfoView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    downBtnView.setOnClickListener(null);
    downBtnView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
