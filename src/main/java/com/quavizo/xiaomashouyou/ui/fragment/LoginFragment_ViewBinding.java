/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up each view by id and
 * stores the ones the fragment reads into its fields. It also attaches debounced click listeners
 * that forward to the fragment's handler methods. Views that carry a listener are kept in this
 * object's own fields so unbind can detach the listeners later. unbind then clears both sets of
 * references and may run only once per binding. Every lookup is required, so construction must
 * happen on the UI thread after the layout exists; a missing id or a wrong view type throws.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared for the next call.
   */
  private LoginFragment target;

  /**
   * Each of these eight View fields holds a view that received a click listener, and exists so
   * unbind can remove that listener. For tv_register the same view is also stored in a fragment
   * field, while btn_login, tv_cancel and tv_not_accept_code are kept only here.
   */
  private View tvRegisterView;

  private View tvForgetPasswordView;

  private View tvSendCodeView;

  private View tvSendVoiceCodeView;

  private View tvTermsOfServiceView;

  private View btnLoginView;

  private View tvCancelView;

  private View tvNotAcceptCodeView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // The two EditTexts here, and tv_second and ll_re_send further down, get no listener, so they
    // are looked up without a holder field in this class.
    target.mEt_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEt_account'", EditText.class);
    target.mEt_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEt_password'", EditText.class);
    View view;
    // The description string names both the field and the method, so the exception for a missing
    // view says which bindings needed it; castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTv_register' and method 'register'");
    target.mTv_register = Utils.castView(view, R.id.tv_register, "field 'mTv_register'", TextView.class);
    tvRegisterView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so a fast double tap reaches register only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTv_forget_password' and method 'tvForgetPassword'");
    target.mTv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'mTv_forget_password'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'sendCode'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mLlReSend = Utils.findRequiredView(source, R.id.ll_re_send, "field 'mLlReSend'");
    view = Utils.findRequiredView(source, R.id.tv_send_voice_code, "field 'mTvSendVoiceCode' and method 'sendVoiceCode'");
    target.mTvSendVoiceCode = Utils.castView(view, R.id.tv_send_voice_code, "field 'mTvSendVoiceCode'", TextView.class);
    tvSendVoiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVoiceCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "field 'mTvTermsOfService' and method 'termsService'");
    target.mTvTermsOfService = Utils.castView(view, R.id.tv_terms_of_service, "field 'mTvTermsOfService'", TextView.class);
    tvTermsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsService();
      }
    });
    // From here on, views are bound only for clicks; the fragment has no field for them, so the
    // View is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'btnLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBack'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_accept_code, "method 'notAcceptCode'");
    tvNotAcceptCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notAcceptCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the field be nulled right away, while the local is still used
    // to clear the fragment's fields below.
    LoginFragment target = this.target;
    // A second call finds target null and throws, so each binding must be paired with exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding on to the destroyed view hierarchy
    // after unbinding.
    target.mEt_account = null;
    target.mEt_password = null;
    target.mTv_register = null;
    target.mTv_forget_password = null;
    target.mTvSendCode = null;
    target.mTvSecond = null;
    target.mLlReSend = null;
    target.mTvSendVoiceCode = null;
    target.mTvTermsOfService = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captured target.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvSendVoiceCodeView.setOnClickListener(null);
    tvSendVoiceCodeView = null;
    tvTermsOfServiceView.setOnClickListener(null);
    tvTermsOfServiceView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvNotAcceptCodeView.setOnClickListener(null);
    tvNotAcceptCodeView = null;
  }
}
