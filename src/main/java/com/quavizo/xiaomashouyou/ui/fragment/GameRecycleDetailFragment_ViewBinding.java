/*
 * Connects the fragment's click handlers to its layout. The constructor looks up seven required
 * views and gives each a debouncing listener that calls recyclerGame, play, recycle or switchTab.
 * Each view is kept in a field so unbind can detach it. unbind clears every listener and
 * reference, and may run only once.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class GameRecycleDetailFragment_ViewBinding implements Unbinder {
  private GameRecycleDetailFragment target;
  private View view2131296616;
  private View view2131297074;
  private View view2131296352;
  private View view2131296354;
  private View view2131296959;
  private View view2131296961;
  private View view2131296963;

  @UiThread
  public GameRecycleDetailFragment_ViewBinding(final GameRecycleDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_recycler_game, "method 'recyclerGame'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recyclerGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_recycle_zone, "method 'recyclerGame'");
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recyclerGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'play'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recycle, "method 'recycle'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recycle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_account, "method 'switchTab'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_gift, "method 'switchTab'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_info, "method 'switchTab'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, so views that outlive this binding stop
    // calling back into the fragment.
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
  }
}
