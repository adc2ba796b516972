/*
 * Shows a pull-to-refresh list of game servers for one day, loaded from the network by a day key.
 * Each of the two radio tabs sets the day key and starts a fetch. bindView builds the list and
 * then clicks the first tab, so the first load is for "today". Each answer clears and refills the
 * adapter on the main thread, and is ignored if the day key changed while it was in flight.
 * isRefresh is set by a pull-down and cleared by the next answer, success or error, which also
 * ends the refresh animation.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.OpenServerHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenServerFragment extends BaseFragment {
    @BindView(R.id.lRecyclerView)
    public LRecyclerView mLRecyclerView;
    @BindView(R.id.tab_open_server_1)
    RadioButton tabOpenServer1;

    BaseRecyclerAdapter mAdapter = null;
    LRecyclerViewAdapter lRecyclerViewAdapter = null;
    private boolean isRefresh = false;

    /**
     * Both tabs share this handler, and the view id picks the day key. An unknown id leaves the
     * key as it is but still refetches.
     */
    @OnClick({R.id.tab_open_server_1, R.id.tab_open_server_2})
    public void gameTabSwitch(View view) {
        switch (view.getId()) {
            case R.id.tab_open_server_1:
                dt = "today";
                break;
            case R.id.tab_open_server_2:
                dt = "tomorrow";
                break;
            default:
                break;
        }
        getOpenServerList();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_open_server;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("");
        initListL();
        // This goes through the bound click listener, so it runs gameTabSwitch and loads today's
        // list. It must follow initListL because the answer writes into mAdapter.
        tabOpenServer1.performClick();
    }

    private void initListL() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        mLRecyclerView.setLayoutManager(linearLayoutManager);
        ArrayList list = new ArrayList<>();
        // The adapter starts empty and builds OpenServerHolder rows from
        // item_common_game_list_server. This fragment is stored on it under R.id.tag_first.
        mAdapter = new BaseRecyclerAdapter<>(list, R.layout.item_common_game_list_server, OpenServerHolder.class).setTag(
                R.id.tag_first
                , this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);

        mLRecyclerView.setRefreshProgressStyle(3);
        mLRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }

            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onRefresh() {
                // A pull-down resets the footer and reloads the current day. onBottom is empty, so
                // this list never grows by paging.
                RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                isRefresh = true;
                getOpenServerList();
            }

            @Override
            public void onBottom() {
            }
        });
    }

    /**
     * Returns quietly on null; otherwise opens the detail screen for the item's cid.
     */
    public void goGameDetail(GameClientInfoBean clientInfoBean) {
        if (clientInfoBean == null) {
            return;
        }
        start(GameDetailFragment.newInstance(clientInfoBean.getCid()));
    }

    /**
     * Empty until a tab is clicked. It holds the day key that is sent with each request and
     * compared against each answer.
     */
    private String dt = "";

    private void getOpenServerList() {
        // An answer for a day that is no longer picked is dropped.
        String day = dt;
        // The first subscribeOn runs the request on an io thread. The later subscribeOn(main)
        // makes loading() in doOnSubscribe run on the main thread. observeOn brings both callbacks
        // back to the main thread for UI work.
        addSubscrebe(RetrofitManager.build().getOpenServerV2List
                (dt)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::loading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // The spinner and any refresh animation end even when the answer is then
                    // dropped as stale.
                    loadingComplete();
                    if (isRefresh) {
                        isRefresh = false;
                        mLRecyclerView.refreshComplete();
                    }
                    if (bean != null && day.equals(dt)) {
                        if (bean.isStateOK()) {
                            // The new day's rows replace the old ones. Null data leaves the list
                            // empty rather than keeping the previous day's rows.
                            mAdapter.clear();
                            if (null != bean.getData()) {
                                mAdapter.addAll(bean.getData());
                            }
                            lRecyclerViewAdapter.notifyDataSetChanged();

                        } else {
                            // A non-OK state keeps the current rows and only shows the server's
                            // message.
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, (e) -> {
                    // Errors are not compared with the day key, so a failure from an older request
                    // still shows its toast.
                    e.printStackTrace();
                    loadingComplete();
                    if (isRefresh) {
                        isRefresh = false;
                        mLRecyclerView.refreshComplete();
                    }
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }

    @Override
    protected String getBaseFragmentTag() {
        return "开服表";
    }
}
