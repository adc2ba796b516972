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

/**
 * Binds RegisterFragment's views and click handlers; unbind() undoes exactly what this constructor
 * sets.
 */
public class RegisterFragment_ViewBinding implements Unbinder
{
  private RegisterFragment target;

  private View btnRegistView;
  private View tvTermsOfServiceView;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment paramRegisterFragment, View paramView)
  {
    this.target = paramRegisterFragment;
    paramRegisterFragment.et_account = Utils.findRequiredViewAsType(paramView, R.id.et_account, "field 'et_account'", EditText.class);
    paramRegisterFragment.et_password = Utils.findRequiredViewAsType(paramView, R.id.et_password, "field 'et_password'", EditText.class);
    paramRegisterFragment.cb_agree_terms = Utils.findRequiredViewAsType(paramView, R.id.cb_agree_terms, "field 'cb_agree_terms'", CheckBox.class);
    
    // The register button is both a field and a click target, so it is looked up once and then
    // cast to Button for the field.
    View view = Utils.findRequiredView(paramView, R.id.btn_regist, "field 'btn_regist' and method 'btnRegist'");
    paramRegisterFragment.btn_regist = Utils.castView(view, R.id.btn_regist, "field 'btn_regist'", Button.class);
    // The view is kept here so unbind() can detach its listener after the fragment's field has
    // been cleared.
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
	public void doClick(View paramView)
      {
        paramRegisterFragment.btnRegist();
      }
    });
    
    view = Utils.findRequiredView(paramView, R.id.tv_terms_of_service, "method 'tremService'");
    tvTermsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
	public void doClick(View paramView)
      {
        paramRegisterFragment.tremService();
      }
    });
  }

  @Override
@CallSuper
  public void unbind()
  {
    RegisterFragment regFrag  = this.target;
    // A second unbind() throws instead of clearing again.
    if (regFrag == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    regFrag.et_account = null;
    regFrag.et_password = null;
    regFrag.cb_agree_terms = null;
    regFrag.btn_regist = null;
    
    // Removing the listeners drops the anonymous classes that hold the fragment.
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    tvTermsOfServiceView.setOnClickListener(null);
    tvTermsOfServiceView = null;
  }
}
