/*
 * Injects ApplyRecordHolder's five views from the row view and hooks tv_look so a tap calls look
 * through a DebouncingOnClickListener, which ignores further clicks until its posted re-enable
 * runs. unbind reverses both steps: it nulls the fields and detaches the listener.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

public class ApplyRecordHolder_ViewBinding implements Unbinder {
	private ApplyRecordHolder target;

	private View tvLookClickView;

	@UiThread
	public ApplyRecordHolder_ViewBinding(ApplyRecordHolder target, View source) {
		this.target = target;

		target.ivGameImage = Utils.findRequiredViewAsType(source, R.id.iv_game_image, "field 'ivGameImage'", RoundImageView.class);
		target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
		target.tvGameAccount = Utils.findRequiredViewAsType(source, R.id.tv_game_account, "field 'tvGameAccount'", TextView.class);
		target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
		View view;
		// tv_look is found once and used both for the tvLook field, via castView, which throws if
		// it is not a TextView, and as the click source.
		view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'look'");
		target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
		tvLookClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.look();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ApplyRecordHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivGameImage = null;
		target.tvGameName = null;
		target.tvGameAccount = null;
		target.tvApplyTime = null;
		target.tvLook = null;

		// The listener captures target, so removing it lets the holder be released.
		tvLookClickView.setOnClickListener(null);
		tvLookClickView = null;
	}
}
