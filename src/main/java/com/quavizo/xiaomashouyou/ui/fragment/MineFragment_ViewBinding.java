/*
 * Connects a MineFragment to the views of its layout: fields get their views, and taps on sixteen
 * views are forwarded to fragment methods. The constructor looks up each id inside source, casts
 * where a typed field needs it, and for every tapped view keeps the view in a private field and
 * attaches a debouncing listener that calls the matching method on target. unbind reverses this
 * once: it clears the fragment fields, removes each listener and drops each kept view, and any
 * later call throws.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set by the constructor and nulled first thing in unbind, which is
   * how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * This and the fifteen fields below each hold one tapped view only so unbind can detach its
   * listener; all sixteen are assigned once in the constructor and nulled in unbind.
   */
  private View view2131296680;

  private View view2131296763;

  private View view2131296705;

  private View view2131296700;

  private View view2131296699;

  private View view2131296682;

  private View view2131296667;

  private View view2131296666;

  private View view2131296671;

  private View view2131296670;

  private View view2131296660;

  private View view2131296349;

  private View view2131296679;

  private View view2131296674;

  private View view2131296698;

  private View view2131296711;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every tapped view; each value is copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "field 'mLlInviteFriends' and method 'goToInviteFriends'");
    // One lookup serves both the field and the click handler; castView fails if the view found is
    // not a LinearLayout.
    target.mLlInviteFriends = Utils.castView(view, R.id.ll_invite_friends, "field 'mLlInviteFriends'", LinearLayout.class);
    view2131296680 = view;
    // The debouncing listener ignores a second tap that arrives before the first tap's reset has
    // been posted back to the main thread, so a quick double tap calls goToInviteFriends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInviteFriends();
      }
    });
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    // These two are taken as plain View with no cast, so any view class under these ids is
    // accepted; iv_gold and iv_integral below work the same way.
    target.ll_layout_logout = Utils.findRequiredView(source, R.id.ll_layout_logout, "field 'll_layout_logout'");
    target.ll_layout_login = Utils.findRequiredView(source, R.id.ll_layout_login, "field 'll_layout_login'");
    // profile_image must be a BaseImageView; its tap calls picImage through the same debounced
    // path.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profile_image' and method 'picImage'");
    target.profile_image = Utils.castView(view, R.id.profile_image, "field 'profile_image'", BaseImageView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picImage();
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvMbCount = Utils.findRequiredViewAsType(source, R.id.tv_mb_count, "field 'tvMbCount'", TextView.class);
    target.tvJfCount = Utils.findRequiredViewAsType(source, R.id.tv_jf_count, "field 'tvJfCount'", TextView.class);
    target.iv_gold = Utils.findRequiredView(source, R.id.iv_gold, "field 'iv_gold'");
    target.iv_integral = Utils.findRequiredView(source, R.id.iv_integral, "field 'iv_integral'");
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // From here on the views are tap targets only: no fragment field receives them, so the private
    // field is the sole reference unbind uses.
    view = Utils.findRequiredView(source, R.id.ll_order_detail, "method 'goToAccountDetail'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAccountDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_gift, "method 'goToMyGift'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMyGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_game, "method 'goToMyGame'");
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMyGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu_center, "method 'goToKefu'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToKefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'clearCache'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'checkUpdate'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit_login, "method 'exitLogin'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download_center, "method 'downloadManagement'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_register, "method 'accountRegister'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "method 'showIntegral'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIntegral();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_golden, "method 'showGolden'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGolden();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_alipay, "method 'alipay'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recycle, "method 'goToRecycle'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRecycle();
      }
    });
  }

  /**
   * Nulls target before anything else so that a repeated call fails at the check rather than
   * touching cleared state; after that the fragment fields read null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlInviteFriends = null;
    target.tv_cache = null;
    target.ll_layout_logout = null;
    target.ll_layout_login = null;
    target.profile_image = null;
    target.tvUsername = null;
    target.tvMbCount = null;
    target.tvJfCount = null;
    target.iv_gold = null;
    target.iv_integral = null;
    target.tvVersion = null;

    // Clearing each listener removes the anonymous listener, which holds target, from a view that
    // may outlive the fragment; the view reference is dropped right after.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
