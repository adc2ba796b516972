/*
 * Static strategy page: bindView only sets the back bar and the title, and the confirm button pops
 * this fragment off the stack, returning to the previous screen.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;

import butterknife.OnClick;

/**
 * @Description: 泡泡攻略
 */
public class PaopaoSrategyFragment extends BaseFragment {

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        pop();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("泡泡攻略");
    }

    @Override
    protected String getBaseFragmentTag() {
        return "泡泡攻略";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_paopao_strategy;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
