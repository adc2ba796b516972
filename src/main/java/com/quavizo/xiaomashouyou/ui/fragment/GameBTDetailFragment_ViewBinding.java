/*
 * Wires the views of a fragment's inflated layout to its click handlers, and later detaches them.
 * The constructor looks up five required views in the source view, keeps each in a field and gives
 * each a debouncing listener. Four of these listeners pass the clicked view to tab, and the fifth
 * calls play. unbind runs once, after construction: it drops the fragment reference and clears
 * every listener.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class GameBTDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private GameBTDetailFragment target;

  private View tvWelfareView;

  private View tvActivityView;

  private View tvGameGiftView;

  private View tvGameInfoView;

  private View btnPlayView;

  @UiThread
  public GameBTDetailFragment_ViewBinding(final GameBTDetailFragment target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout lacks this id, and the string names the binding in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_welfare, "method 'tab'");
    tvWelfareView = view;
    // Every tab listener passes the clicked view p0, so one tab method serves all four views and
    // must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'tab'");
    tvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'play'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures the fragment, so clearing it keeps the view from holding the fragment
    // after unbind.
    tvWelfareView.setOnClickListener(null);
    tvWelfareView = null;
    tvActivityView.setOnClickListener(null);
    tvActivityView = null;
    tvGameGiftView.setOnClickListener(null);
    tvGameGiftView = null;
    tvGameInfoView.setOnClickListener(null);
    tvGameInfoView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
  }
}
