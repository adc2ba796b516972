/*
 * Static discount-explanation page with a titled back bar and one button that closes the page.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;

/**
 * @Description: 折扣说明
 */
public class DiscountFragment extends BaseFragment {


    /**
     * Bound to btn_experience by the view binding; it pops this fragment, returning to the
     * previous one.
     */
    @OnClick(R.id.btn_experience)
    public void btnEX() {
        pop();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

        initActionBackBarAndTitle("折扣说明");
    }

    @Override
    protected String getBaseFragmentTag() {
        return "折扣说明";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_discount;
    }

    /**
     * No presenter, as this page loads no data.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
