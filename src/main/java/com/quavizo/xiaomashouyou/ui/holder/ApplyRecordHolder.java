/*
 * Renders one BTAccountRewardBean as a row with game icon, name, account and the chongzhiriqi
 * value, and routes taps on tv_look to the owning fragment. init reads the fragment from the row
 * view's tag_first tag; setDatas stores the current bean; look passes that stored bean to
 * ApplyRecordFragment.goDetail.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.BTAccountRewardBean;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.ui.fragment.newbtmodule.ApplyRecordFragment;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.util.List;

public class ApplyRecordHolder extends BaseHolder<BTAccountRewardBean> {
    @BindView(R.id.iv_game_image)
    public RoundImageView ivGameImage;
    @BindView(R.id.tv_game_name)
    public TextView tvGameName;
    @BindView(R.id.tv_game_account)
    public TextView tvGameAccount;
    @BindView(R.id.tv_apply_time)
    public TextView tvApplyTime;
    @BindView(R.id.tv_look)
    public TextView tvLook;


    BTAccountRewardBean btAccountRewardBean;
    BaseFragment fragment;

    public ApplyRecordHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The tag must hold a BaseFragment or nothing; any other object makes this cast throw
        // ClassCastException, and an absent tag leaves fragment null.
        fragment = (BaseFragment) mView.getTag(R.id.tag_first);
    }

    @Override
    public void setDatas(List<BTAccountRewardBean> mDataList, int position) {
        super.setDatas(mDataList, position);
        btAccountRewardBean = mDataList.get(position);

        ivGameImage.loadImageDefault(btAccountRewardBean.getGameicon());

        tvGameName.setText(btAccountRewardBean.getGamename());
        tvGameAccount.setText(btAccountRewardBean.getPlat_username());
        tvApplyTime.setText(btAccountRewardBean.getChongzhiriqi());
    }

    @OnClick(R.id.tv_look)
    public void look() {
        // Taps are ignored unless the tagged fragment is an ApplyRecordFragment; before any
        // setDatas call the bean passed on is null.
        if(fragment!=null && fragment instanceof ApplyRecordFragment){
            ((ApplyRecordFragment) fragment).goDetail(btAccountRewardBean);
        }
    }
}
