/*
 * Looks up tv_account in the row view and assigns it to AccountPicHolder.tvAccount, throwing if
 * the id is absent or not a TextView; unbind nulls the field and refuses a second call.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class AccountPicHolder_ViewBinding implements Unbinder {
	private AccountPicHolder target;

	@UiThread
	public AccountPicHolder_ViewBinding(AccountPicHolder target, View source) {
		this.target = target;

		target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AccountPicHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvAccount = null;
	}
}
