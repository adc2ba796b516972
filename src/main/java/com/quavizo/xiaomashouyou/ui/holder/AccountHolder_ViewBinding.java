/*
 * Fills AccountHolder's tv and line fields from the row view at construction and nulls them on
 * unbind; a missing id, or tv not being a TextView, throws an IllegalStateException naming the
 * field.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class AccountHolder_ViewBinding implements Unbinder {
	private AccountHolder target;

	@UiThread
	public AccountHolder_ViewBinding(AccountHolder target, View source) {
		this.target = target;

		target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
		target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
	}

	@Override
	@CallSuper
	public void unbind() {
		AccountHolder target = this.target;
		// A second unbind is rejected because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv = null;
		target.line = null;
	}
}
