/*
 * Shows an Alipay account and its holder's name, masking the account through Utils.hideTelNum.
 * Values passed to newInstance are used when both are non-empty. Otherwise the account and name of
 * the logged-in user from UserInfoModle are shown. With no user, both views keep what the layout
 * gives them.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.utils.Utils;

public class AlipayInfoFragment extends BaseFragment{
    @BindView(R.id.tv_alipay_account)
    TextView tvAlipayAccount;
    @BindView(R.id.tv_alipay_name)
    TextView tvAlipayName;

    public static AlipayInfoFragment newInstance(String account,String name){
        Bundle args = new Bundle();
        args.putString("alipay_account",account);
        args.putString("alipay_name",name);

        AlipayInfoFragment fragment = new AlipayInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_alipay_info;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("我的支付宝");

        if (getArguments() != null){
            String alipay_account = getArguments().getString("alipay_account");
            String alipay_name = getArguments().getString("alipay_name");

            // Both arguments must be non-empty; an account passed without a name, for example,
            // makes both values come from the stored user instead.
            if (!TextUtils.isEmpty(alipay_account) && !TextUtils.isEmpty(alipay_name)){
                tvAlipayAccount.setText(Utils.hideTelNum(alipay_account));
                tvAlipayName.setText(alipay_name);
                // Returning here keeps the stored user info from overwriting the passed values.
                return;
            }
        }

        UserInfoBean userInfoBean = UserInfoModle.getInstance().getUserInfo();
        if (userInfoBean != null) {
            tvAlipayAccount.setText(Utils.hideTelNum(userInfoBean.getAlipay_account()));
            tvAlipayName.setText(userInfoBean.getAlipay_name());
        }
    }

    @Override
    protected String getBaseFragmentTag() {
        return "我的支付宝";
    }
}
