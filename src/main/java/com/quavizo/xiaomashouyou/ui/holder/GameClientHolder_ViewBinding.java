/*
 * Injects GameClientHolder's ten view fields from the row view and sends clicks on gameIconIV,
 * btn_discount and home_area to goGameDetail through DebouncingOnClickListener, which ignores
 * further clicks until its posted re-enable runs. The three clickable views are kept here so
 * unbind can remove their listeners after nulling the holder's fields.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class GameClientHolder_ViewBinding implements Unbinder {
	private GameClientHolder target;

	private View gameIconIVView;

	private View btnDiscountClickView;
	private View homeAreaView;

	/**
	 * Every lookup throws an IllegalStateException naming the field or method if its id is absent
	 * from source.
	 */
	@UiThread
	public GameClientHolder_ViewBinding(GameClientHolder target, View source) {
		this.target = target;

		target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
		View view;
		// gameIconIV and btn_discount serve as both field and click source, so each is found once
		// and then cast; castView throws if the view is not of the field's type.
		view = Utils.findRequiredView(source, R.id.gameIconIV, "field 'gameIconIV' and method 'goGameDetail'");
		target.gameIconIV = Utils.castView(view, R.id.gameIconIV, "field 'gameIconIV'", BaseImageView.class);
		gameIconIVView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.goGameDetail();
			}
		});
		target.tvGamePlatform = Utils.findRequiredViewAsType(source, R.id.tv_game_platform, "field 'tvGamePlatform'", TextView.class);
		target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
		target.tvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
		target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount' and method 'goGameDetail'");
		target.btnDiscount = Utils.castView(view, R.id.btn_discount, "field 'btnDiscount'", Button.class);
		btnDiscountClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.goGameDetail();
			}
		});
		target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
		target.layoutGamePlatform = Utils.findRequiredView(source, R.id.layout_game_platform, "field 'layoutGamePlatform'");
		target.tvBtDescription = Utils.findRequiredViewAsType(source, R.id.tv_bt_description, "field 'tvBtDescription'", TextView.class);
		// home_area gets a listener but no holder field, so homeAreaView is the only reference
		// kept to it.
		view = Utils.findRequiredView(source, R.id.home_area, "method 'goGameDetail'");
		homeAreaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.goGameDetail();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		GameClientHolder target = this.target;
		// A second unbind throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvGameName = null;
		target.gameIconIV = null;
		target.tvGamePlatform = null;
		target.tvGameType = null;
		target.tvGameSize = null;
		target.textDescription = null;
		target.btnDiscount = null;
		target.tvTag = null;
		target.layoutGamePlatform = null;
		target.tvBtDescription = null;

		// Each listener captures the holder, so detaching them drops the views' references to it.
		gameIconIVView.setOnClickListener(null);
		gameIconIVView = null;
		btnDiscountClickView.setOnClickListener(null);
		btnDiscountClickView = null;
		homeAreaView.setOnClickListener(null);
		homeAreaView = null;
	}
}
