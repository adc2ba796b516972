/*
 * Web page screen started through goToWebActivity, which passes url, title and an isGame flag as
 * Intent extras. bindView reads them back, goes full-screen and hides the title for games, then
 * loads the URL in a WebView with JavaScript and DOM storage enabled.
 */
package com.quavizo.xiaomashouyou.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 网页: 攻略、条款和 H5 游戏(游戏全屏)
 */
public class H5WebActivity extends BaseActivity {

	@BindView(R.id.tv_close)
	TextView tvClose;

	/**
	 * Looked up in bindView rather than bound by ButterKnife, so refresh relies on bindView having
	 * run.
	 */
	private WebView webView;

	public static void goToWebActivity(Activity activity, String url, String title) {
		goToWebActivity(activity, url, title, false);
	}

	public static void goToWebActivity(Activity activity, String url, String title, boolean isGame) {
		Intent intent = new Intent(activity, H5WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("isGame", isGame);
		activity.startActivity(intent);
	}

	@Override
	public int getContentLayout() {
		return R.layout.activity_h5_web;
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	public void bindView(Bundle savedInstanceState) {
		// Extras are read with defaults: a missing isGame means a normal page, and a missing url
		// or title comes back as null.
		Intent intent = getIntent();
		if (intent.getBooleanExtra("isGame", false)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			findViewById(R.id.tv_title).setVisibility(View.GONE);
		}
		((TextView) ButterKnife.findById(this, R.id.tv_title)).setText(intent.getStringExtra("title"));
		webView = ButterKnife.findById(this, R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getStringExtra("url"));
	}

	@OnClick(R.id.tv_close)
	public void close() {
		finish();
	}

	@OnClick(R.id.tv_refresh)
	public void refresh() {
		webView.reload();
	}

}
