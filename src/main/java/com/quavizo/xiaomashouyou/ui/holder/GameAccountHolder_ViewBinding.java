/*
 * Assigns the row's tv_account TextView to GameAccountHolder.tvAccount on construction, throwing
 * an IllegalStateException naming the field if it is missing or of another type, and nulls it on
 * unbind.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class GameAccountHolder_ViewBinding implements Unbinder {
	private GameAccountHolder target;

	@UiThread
	public GameAccountHolder_ViewBinding(GameAccountHolder target, View source) {
		this.target = target;

		target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GameAccountHolder target = this.target;
		// A second unbind throws because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvAccount = null;
	}
}
