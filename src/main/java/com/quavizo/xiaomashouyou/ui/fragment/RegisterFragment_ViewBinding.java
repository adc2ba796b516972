/*
 * Connects a RegisterFragment to its layout. The constructor finds the account and password
 * fields, the terms checkbox and the register button in the source view and stores them on the
 * fragment. It also sends debounced clicks on the register button to btnRegist and on the
 * terms-of-service view to tremService. Both clicked views are kept here so unbind can detach
 * their listeners. Unbind works only once, since a second call throws.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class RegisterFragment_ViewBinding implements Unbinder
{
  private RegisterFragment target;

  private View btnRegistView;
  private View tvTermsOfServiceView;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source)
  {
    this.target = target;
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.cb_agree_terms = Utils.findRequiredViewAsType(source, R.id.cb_agree_terms, "field 'cb_agree_terms'", CheckBox.class);
    
    // One lookup serves both the field and the click handler, so its error text names both.
    View view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btn_regist' and method 'btnRegist'");
    target.btn_regist = Utils.castView(view, R.id.btn_regist, "field 'btn_regist'", Button.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
	public void doClick(View p0)
      {
        target.btnRegist();
      }
    });
    
    // This view is not stored on the fragment; it is held here only so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "method 'tremService'");
    tvTermsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
	public void doClick(View p0)
      {
        target.tremService();
      }
    });
  }

  @Override
@CallSuper
  public void unbind()
  {
    RegisterFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.et_account = null;
    target.et_password = null;
    target.cb_agree_terms = null;
    target.btn_regist = null;
    
    // Clearing the listeners drops the anonymous handlers, which still hold the fragment captured
    // in the constructor.
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    tvTermsOfServiceView.setOnClickListener(null);
    tvTermsOfServiceView = null;
  }
}
