/*
 * Wires a GameDetailFragment to the views inside a given root view. The constructor looks up each
 * view by resource id, stores it in the fragment's fields, and attaches click listeners that
 * forward to the fragment's handler methods. unbind later clears those fields and listeners. The
 * binding keeps the target and six clickable views between the two calls. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.CustomScrollView;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class GameDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. Null here means the bindings were already
   * cleared, and unbind checks for that.
   */
  private GameDetailFragment target;

  /**
   * This and the five view fields below exist only so unbind can detach each click listener.
   * Share, kefu, message and discount have no matching field on the fragment.
   */
  private View btnPayWayView;

  private View btnPlayView;

  private View icShareView;

  private View flKefuView;

  private View flMessageView;

  private View llLayoutDiscountView;

  /**
   * Each required lookup fails on a missing id instead of returning null. The quoted text names
   * the field or method, so the error points to the binding that broke.
   */
  @UiThread
  public GameDetailFragment_ViewBinding(final GameDetailFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'nestedScrollView'", CustomScrollView.class);
    // Bound as a plain View with no type cast, unlike its neighbours.
    target.ll_layout_order = Utils.findRequiredView(source, R.id.ll_layout_order, "field 'll_layout_order'");
    target.tvDiscountDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_discount_description_1, "field 'tvDiscountDescription1'", TextView.class);
    target.tvDiscountDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_discount_description_2, "field 'tvDiscountDescription2'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.llMessage = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
    View view;
    // One id serves both a field and a click handler, so the view is found once. It is cast to
    // Button for the fragment field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pay_way, "field 'btnPay' and method 'btnPayWay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay_way, "field 'btnPay'", Button.class);
    btnPayWayView = view;
    // The debouncing listener drops clicks that arrive before the previous click's posted reset
    // has run. That state is shared across every such listener, so tapping pay and then play in
    // the same frame runs only btnPayWay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPayWay();
      }
    });
    target.gameIconIV = Utils.findRequiredViewAsType(source, R.id.gameIconIV, "field 'gameIconIV'", BaseImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvGamePlatform = Utils.findRequiredViewAsType(source, R.id.tv_game_platform, "field 'tvGamePlatform'", TextView.class);
    target.tvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'play'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", Button.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play();
      }
    });
    // Click-only binding: the fragment gets no field for this view, only the share callback.
    view = Utils.findRequiredView(source, R.id.ic_share, "method 'share'");
    icShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_kefu, "method 'kefu'");
    flKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.kefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_message, "method 'message'");
    flMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout_discount, "method 'discount'");
    llLayoutDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.discount();
      }
    });
  }

  /**
   * The target is read and nulled before any clearing. A second call then sees null and throws,
   * rather than clearing fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer points at views from the destroyed
    // layout. Any later access to these fields gets null.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.app_bar = null;
    target.collapsing_toolbar = null;
    target.nestedScrollView = null;
    target.ll_layout_order = null;
    target.tvDiscountDescription1 = null;
    target.tvDiscountDescription2 = null;
    target.ivMessage = null;
    target.llMessage = null;
    target.btnPay = null;
    target.gameIconIV = null;
    target.tvGameName = null;
    target.tvGameType = null;
    target.tvGamePlatform = null;
    target.tvGameSize = null;
    target.btnPlay = null;

    // Each view drops its listener, which captures the fragment. After this, neither the views nor
    // this binding hold a reference to the target.
    btnPayWayView.setOnClickListener(null);
    btnPayWayView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    icShareView.setOnClickListener(null);
    icShareView = null;
    flKefuView.setOnClickListener(null);
    flKefuView = null;
    flMessageView.setOnClickListener(null);
    flMessageView = null;
    llLayoutDiscountView.setOnClickListener(null);
    llLayoutDiscountView = null;
  }
}
