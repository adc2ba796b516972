/*
 * Shows the invite reward page from an InviteInfoBean handed over by InviteFriendFragment.
 * newInstance stores the bean as a Serializable argument, and bindView reads it back under the
 * same key to show the reward sum, the friend count and a list of reward rows. It makes no network
 * call, so the page shows exactly the data it was given.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.bean.InviteInfoBean;
import com.quavizo.xiaomashouyou.ui.holder.ItemRewardHolder;

/**
 * @Doc 邀请奖励
 */
public class InviteRewardFragment extends BaseFragment {
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_friend_count)
    TextView tvFriendCount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    BaseRecyclerAdapter mAdapter;
    InviteInfoBean inviteInfoBean;


    @Override
    protected String getBaseFragmentTag() {
        return "邀请奖励";
    }

    public static InviteRewardFragment newInstance(InviteInfoBean inviteInfoBean) {
        InviteRewardFragment fragment = new InviteRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("inviteInfoBean", inviteInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_invite_reward;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // This key must match the one used in newInstance, or the bean comes back null.
            inviteInfoBean = (InviteInfoBean) getArguments().getSerializable("inviteInfoBean");
            tvReward.setText(String.valueOf(inviteInfoBean.getSum()));
            tvFriendCount.setText(inviteInfoBean.getCount());
        }
        initActionBackBarAndTitle("我的奖励");
        // initList reads inviteInfoBean.getList(), so it must run after the arguments have been
        // read above.
        initList();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        // Each list element is shown with the item_invite_reward layout through ItemRewardHolder.
        mAdapter = new BaseRecyclerAdapter(inviteInfoBean.getList(), R.layout.item_invite_reward, ItemRewardHolder.class);
        mRecyclerView.setAdapter(mAdapter);
    }
}
