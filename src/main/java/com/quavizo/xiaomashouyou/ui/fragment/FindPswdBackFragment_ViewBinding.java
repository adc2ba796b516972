/*
 * Connects FindPswdBackFragment's four annotated fields to views found in the inflated layout and
 * sends clicks on the confirm button to btnConfirm. The constructor fails if any required view is
 * missing or has the wrong type; unbind clears the fields and the confirm listener, and fails if
 * called a second time.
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

public class FindPswdBackFragment_ViewBinding implements Unbinder {
  private FindPswdBackFragment target;

  /**
   * Kept so unbind can remove the confirm button's listener.
   */
  private View view2131296340;

  @UiThread
  public FindPswdBackFragment_ViewBinding(final FindPswdBackFragment target, View source) {
    this.target = target;

    View view;
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.btn_get_verification_code = Utils.findRequiredViewAsType(source, R.id.btn_get_verification_code, "field 'btn_get_verification_code'", TextView.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    // The confirm button is bound only to a method, so no field of the fragment receives it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirm'");
    view2131296340 = view;
    // The debouncing listener drops clicks that come too fast after the previous one, which keeps
    // a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPswdBackFragment target = this.target;
    // target is null once unbind has run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_verification_code = null;
    target.btn_get_verification_code = null;
    target.et_new_password = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
