/*
 * Lists the user's past rebate applications: bindView sets up an empty adapter, then asks the
 * server for the records and fills the adapter on success. The adapter carries this fragment as a
 * tag, and the public goDetail opens a record's detail screen. flEmptyView is shown when the reply
 * has no data or a failed state, and hidden when records arrive or the request errors.
 */
package com.quavizo.xiaomashouyou.ui.fragment.newbtmodule;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.BTAccountRewardBean;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.ui.holder.ApplyRecordHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 描述：申请记录
 * </p>
 */
public class ApplyRecordFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initList before the request is sent, so the success callback always has an
     * adapter to fill.
     */
    BaseRecyclerAdapter mAdapter;
    @BindView(R.id.fl_empty_view)
    View flEmptyView;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_apply_record;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "BT奖励申请记录";
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("申请记录");
        initList();
        getBTRewardRecordList();
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<BTAccountRewardBean> btAccountRewardBeanList = new ArrayList<>();
        // The fragment itself is attached under tag_first, so code with access to the adapter can
        // reach goDetail.
        mAdapter = new BaseRecyclerAdapter<BTAccountRewardBean>(btAccountRewardBeanList, R.layout.item_apply_record, ApplyRecordHolder.class)
                .setTag(R.id.tag_first, this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * A null record is ignored; records open the detail screen with flag false, while a fresh
     * submission opens it with true.
     */
    public void goDetail(BTAccountRewardBean btAccountRewardBean) {
        if (btAccountRewardBean == null) {
            return;
        }
        start(RebatesDetailFragment.newInstance(btAccountRewardBean.getId(), false));
    }

    /**
     * 网络请求 -------------------------------------------------------------------------------------
     */
    private void getBTRewardRecordList() {
        UserInfoBean userInfoBean = UserInfoModle.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        addSubscrebe(RetrofitManager.build()
                .getBTRewardRecordList(userInfoBean.getUsername(), userInfoBean.getToken(), "")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    loadingComplete();
                    if (baseBean != null) {
                        if (baseBean.isStateOK()) {
                            // Null data counts as empty and shows the placeholder; a non-null list
                            // replaces all rows, even if it is empty.
                            if (baseBean.getData() != null) {
                                mAdapter.clear();
                                mAdapter.addAll(baseBean.getData());
                                mAdapter.notifyDataSetChanged();
                                flEmptyView.setVisibility(View.GONE);
                            } else {
                                flEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            flEmptyView.setVisibility(View.VISIBLE);
                            UIHelper.showToast(baseBean.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    loadingComplete();
                    // On a network error the placeholder is hidden, so the screen shows an empty
                    // list and a toast.
                    flEmptyView.setVisibility(View.GONE);
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                })

        );
    }

}
