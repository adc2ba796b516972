/*
 * Binds ModifyPswdFragment's three password inputs and forwards debounced taps on btn_confirm to
 * btnConfirm; unbind clears the inputs, detaches the listener and throws if called twice.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class ModifyPswdFragment_ViewBinding implements Unbinder {
  private ModifyPswdFragment target;

  private View view2131296340;

  @UiThread
  public ModifyPswdFragment_ViewBinding(final ModifyPswdFragment target, View source) {
    this.target = target;

    View view;
    // Each input must exist and be an EditText, or the lookup throws naming the field.
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_new_password_again = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'et_new_password_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirm'");
    // The button is kept only so unbind can remove its listener; the fragment has no field for it.
    view2131296340 = view;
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
    ModifyPswdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind fails at the check above.
    this.target = null;

    target.et_old_password = null;
    target.et_new_password = null;
    target.et_new_password_again = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
