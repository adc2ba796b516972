/*
 * Shows a static About Us page from fragment_about_us, with a back bar titled 关于我们 and no
 * presenter.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;

public class AboutUsFragment extends BaseFragment {
    @Override
    public int getContentLayout() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "关于我们";
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("关于我们");
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter: the page only shows its layout and title.
        return null;
    }
}
