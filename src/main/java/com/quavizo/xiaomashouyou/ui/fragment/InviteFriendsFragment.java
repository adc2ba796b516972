/*
 * Shows a static invite-friends page whose two tip texts come from string resources parsed as
 * HTML, so their markup renders as styled text; it has no presenter and loads no data.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;

/**
 * @Doc 邀请好友
 */
public class InviteFriendsFragment extends BaseFragment {

    @BindView(R.id.tv_tips_2)
    TextView tvTips2;
    @BindView(R.id.tv_tips_3)
    TextView tvTips3;

    @Override
    protected String getBaseFragmentTag() {
        return "邀请好友";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_invite_friends;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // getActivity() must not be null here, so this relies on the fragment being attached when
        // bindView runs.
        tvTips2.setText(Html.fromHtml(getActivity().getResources().getString(R.string.tv_invite_tips_2)));
        tvTips3.setText(Html.fromHtml(getActivity().getResources().getString(R.string.tv_invite_tips_3)));
    }
}
