/*
 * Shows an activity detail web page: newInstance stores the URL in the arguments under newsUrl,
 * and bindView sets the 活动详情 title and loads that URL into the bound WebView.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;

public class ActivityInfoFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView mWebView;

    private String newsUrl;

    /**
     * Creates the page with its URL in the arguments bundle, which Android keeps when it recreates
     * the fragment.
     */
    public static ActivityInfoFragment newInstance(String newsUrl) {
        ActivityInfoFragment fragment = new ActivityInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("newsUrl", newsUrl);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_activity_info;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "活动详情页";
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("活动详情");

        if (getArguments() != null) {
            newsUrl = getArguments().getString("newsUrl");
        }
        // With no arguments, newsUrl stays null and null is what gets loaded.
        mWebView.loadUrl(newsUrl);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
