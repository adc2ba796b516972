/*
 * Wires two click targets in a RebatesDetailFragment's layout to the fragment's goBT and goHome
 * methods, and later detaches them. The constructor looks up both views in source, failing with an
 * IllegalStateException naming the method if either id is missing, and keeps each view so unbind
 * can clear its listener.
 */
package com.quavizo.xiaomashouyou.ui.fragment.newbtmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class RebatesDetailFragment_ViewBinding implements Unbinder {

	private RebatesDetailFragment target;

	private View llBtnBtView;
	private View llBtnHomeView;

	@UiThread
	public RebatesDetailFragment_ViewBinding( final RebatesDetailFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.ll_btn_bt, "method 'goBT'");
		llBtnBtView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.goBT();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_btn_home, "method 'goHome'");
		llBtnHomeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.goHome();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// The listeners hold the constructor's target directly, so nulling the field alone would
		// not release the fragment; clearing each listener does.
		llBtnBtView.setOnClickListener(null);
		llBtnBtView = null;
		llBtnHomeView.setOnClickListener(null);
		llBtnHomeView = null;
	}
}
