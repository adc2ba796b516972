/*
 * Shows the details of one reward application. bindView reads a reward id and a flag from the
 * fragment arguments and picks the page title from the flag. It then asks the server for that
 * record and fills the icon, name, account, date and amount views from the first entry returned.
 * The request is handed to addSubscrebe. One button pops back to the previous page; the other
 * brings MainActivity forward and finishes the current activity.
 */
package com.quavizo.xiaomashouyou.ui.fragment.newbtmodule;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.BTAccountRewardBean;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 描述：返利申请详情
 * </p>
 */
public class RebatesDetailFragment extends BaseFragment {

    /**
     * Id of the record to fetch. It stays null when no arguments were set, and the request is then
     * sent with null.
     */
    private String rewardId;
    /**
     * True when the page opens right after an application is submitted. It only chooses the title.
     */
    private boolean fromApply;

    /**
     * bindView reads its values from these arguments. A fragment built with the plain constructor
     * keeps rewardId null and fromApply false.
     */
    public static RebatesDetailFragment newInstance(String rewardId, boolean fromApply) {
        RebatesDetailFragment fragment = new RebatesDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rewardId", rewardId);
        bundle.putBoolean("fromApply", fromApply);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_rebates_detail;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "BT奖励申请详情";
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Both values are read from the arguments bundle, which Android keeps when the fragment is
        // recreated.
        if (getArguments() != null) {
            rewardId = getArguments().getString("rewardId");
            fromApply = getArguments().getBoolean("fromApply");
        }
        // The title depends only on the flag. The content arrives later, asynchronously, from
        // getRewardDetail.
        initActionBackBarAndTitle(fromApply ? "申请成功" : "申请详情");
        getRewardDetail();
    }

    @OnClick(R.id.ll_btn_bt)
    public void goBT() {
        // Leaves this page by popping it, without starting any new screen.
        pop();
    }

    @OnClick(R.id.ll_btn_home)
    public void goHome() {
        Intent intent = new Intent(_mActivity, MainActivity.class);
        // CLEAR_TOP removes activities stacked above an existing MainActivity in the task before
        // it is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing the hosting activity stops the back key from returning here.
        _mActivity.finish();
    }

    /**
     * Fills the views from one record. The amount gets the 元 suffix, so an amount of 30 shows as
     * 30元. Views are looked up on each call, so the layout must already exist.
     */
    private void setData(BTAccountRewardBean bean) {
        ((RoundImageView) findViewById(R.id.iv_game_icon)).loadImageDefault(bean.getGameicon());
        ((TextView) findViewById(R.id.tv_game_name)).setText(bean.getGamename());
        ((TextView) findViewById(R.id.tv_account)).setText(bean.getPlat_username());
        ((TextView) findViewById(R.id.tv_date)).setText(bean.getChongzhiriqi());
        ((TextView) findViewById(R.id.tv_amount)).setText(bean.getChongzhijine() + "元");
    }

    /**
     * Does nothing when no user info is stored, so the views keep their layout defaults. Otherwise
     * it sends the username, the token and rewardId.
     */
    private void getRewardDetail() {
        UserInfoBean userInfoBean = UserInfoModle.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        addSubscrebe(RetrofitManager.build()
                .getBTRewardRecordList(userInfoBean.getUsername(), userInfoBean.getToken(), rewardId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    // A null response is ignored without any message.
                    if (baseBean != null) {
                        if (baseBean.isStateOK()) {
                            // Only the first record is shown. A null or empty list leaves the
                            // views unchanged and shows no message.
                            if (baseBean.getData() != null && !baseBean.getData().isEmpty()) {
                                setData(baseBean.getData().get(0));
                            }
                        } else {
                            // When the state is not OK, the server's message is shown as a toast.
                            UIHelper.showToast(baseBean.getMsg());
                        }
                    }
                }, e -> {
                    // A failed request is printed, logged and shown to the user as a toast with
                    // the exception message.
                    e.printStackTrace();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                })
        );
    }
}
