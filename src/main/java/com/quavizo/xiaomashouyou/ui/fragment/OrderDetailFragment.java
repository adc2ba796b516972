/*
 * Shows the account records of the user held by UserInfoModle as a paged, pull-to-refresh list of
 * one of three kinds, chosen by radio tabs. type is the kind sent to the server, page is the page
 * to request, and every load goes through getOrderRecord. bindView reads an optional "type"
 * argument and clicks the matching tab. That click sets type, resets page to 1, relabels the
 * column headers and starts the first load. Reaching the bottom advances page, and a refresh or a
 * tab change resets it. A later page with no data sets page to -1, which stops further paging.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.OrderDetailHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单列表
 */
public class OrderDetailFragment extends BaseFragment {


    /**
     * 订单记录
     */
    public static final int DETAIL_ORDER = 1;
    /**
     * 游币记录
     */
    public static final int DETAIL_COIN = 2;
    /**
     * 积分记录
     */
    public static final int DETAIL_INTEGRAL = 3;
    /**
     * The record kind for requests. It is 0 until bindView or a tab click sets it to one of the
     * three constants.
     */
    private int type = 0;

    @BindView(R.id.tv_tab_1)
    public TextView tvTab1;

    @BindView(R.id.tv_tab_2)
    public TextView tvTab2;

    @BindView(R.id.tv_tab_3)
    public TextView tvTab3;

    @BindView(R.id.tv_tab_4)
    public TextView tvTab4;

    @BindView(R.id.lRecyclerView)
    public LRecyclerView mLRecyclerView;

    @BindView(R.id.iv_no_data)
    ImageView mIvNoData;

    @BindView(R.id.tab_game_order)
    RadioButton mTabGameOrder;
    @BindView(R.id.tab_mb_order)
    RadioButton mTabMbOrder;
    @BindView(R.id.tab_jifen_order)
    RadioButton mTabIntegralOrder;

    BaseRecyclerAdapter mAdapter = null;
    LRecyclerViewAdapter lRecyclerViewAdapter = null;
    private boolean isRefresh = false;

    /**
     * Starts at 0, but every first load sets it to 1 before fetching. Page 1 replaces the list on
     * success, and -1 means no more pages exist.
     */
    private int page = 0;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Each branch sets the kind, restarts at page 1 and reloads. The game-order tab uses header
     * layout 1, and the other two tabs share layout 2.
     */
    @OnClick({R.id.tab_game_order, R.id.tab_jifen_order, R.id.tab_mb_order})
    public void tabClick(View view) {
        switch (view.getId()) {
            case R.id.tab_game_order:
                type = DETAIL_ORDER;
                page = 1;
                setTabText(1);
                getOrderRecord();
                break;
            case R.id.tab_jifen_order:
                type = DETAIL_INTEGRAL;
                page = 1;
                setTabText(2);
                getOrderRecord();
                break;
            case R.id.tab_mb_order:
                type = DETAIL_COIN;
                page = 1;
                setTabText(2);
                getOrderRecord();
                break;
            default:
                break;
        }
    }

    private static OrderDetailFragment newInstance(int type) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        initActionBackBarAndTitle("我的订单");

        initListL();

        // Any value other than the two checked constants, including 0, opens the order tab. The
        // click runs tabClick, which does the first load, so initListL must already have run.
        if (type == DETAIL_INTEGRAL) {
            mTabIntegralOrder.performClick();
        } else if (type == DETAIL_COIN) {
            mTabMbOrder.performClick();
        } else {
            mTabGameOrder.performClick();
        }
    }

    private void initListL() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        mLRecyclerView.setLayoutManager(linearLayoutManager);
        ArrayList list = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter<>(list, R.layout.item_order_detail, OrderDetailHolder.class)
                .setTag(R.id.tag_first, this);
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
                // A refresh restarts at page 1. This also clears the -1 end marker, so paging
                // works again.
                RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                isRefresh = true;
                page = 1;
                getOrderRecord();
            }

            @Override
            public void onBottom() {
                // page is -1 only after a later page came back with null data. Showing TheEnd and
                // returning keeps the bottom from sending more requests.
                if (page < 0) {
                    RecyclerViewStateUtils.setFooterViewState(_mActivity, mLRecyclerView, 12, LoadingFooter.State.TheEnd, null);
                    return;
                }
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mLRecyclerView);
                // A request already in flight has set the footer to Loading, so a second bottom
                // event is ignored instead of skipping a page.
                if (state == LoadingFooter.State.Loading) {
                    Logger.e("the state is Loading, just wait..");
                    return;
                }
                // The footer is set to Loading before page advances, so the check above blocks
                // repeats until an answer changes the footer.
                RecyclerViewStateUtils.setFooterViewState(_mActivity, mLRecyclerView, 12, LoadingFooter.State.Loading, null);
                page++;
                getOrderRecord();
            }
        });
    }

    /**
     * The parameter is a header layout code, not the record kind. 1 sets the four headers used for
     * orders, 2 sets the four used by the other two tabs, and any other value leaves the headers
     * as they are.
     */
    private void setTabText(int type) {
        if (type == 1) {
            tvTab1.setText("时间");
            tvTab2.setText("充值");
            tvTab3.setText("渠道");
            tvTab4.setText("状态");

        } else if (type == 2) {
            tvTab1.setText("时间");
            tvTab2.setText("收/支");
            tvTab3.setText("余额");
            tvTab4.setText("备注");
        }
    }

    private void getOrderRecord() {
        // With no user info in UserInfoModle nothing happens. No request is sent, and the list and
        // the no-data image stay as they were.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            // The no-data image is hidden first and is shown again only by an empty first page.
            mIvNoData.setVisibility(View.GONE);
            // The first subscribeOn runs the request on an io thread. The later subscribeOn(main)
            // makes loading() in doOnSubscribe run on the main thread. observeOn returns both
            // callbacks to the main thread.
            addSubscrebe(RetrofitManager.build().getOrderRecord(
                    UserInfoModle.getInstance().getUserInfo().getUsername(),
                    UserInfoModle.getInstance().getUserInfo().getToken(),
                    page,
                    type
            )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::loading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (isRefresh) {
                            isRefresh = false;
                            mLRecyclerView.refreshComplete();
                        }
                        loadingComplete();
                        if (bean != null) {
                            if (bean.isStateOK()) {
                                if (bean.getData() != null) {
                                    // Page 1 replaces the list and later pages append. An empty
                                    // but non-null list counts as a normal page, so only null data
                                    // ends paging.
                                    if (page == 1) {
                                        mAdapter.clear();
                                    }
                                    mAdapter.addAll(bean.getData());
                                    lRecyclerViewAdapter.notifyDataSetChanged();
                                    RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                                } else {
                                    // A null first page means there are no records at all: the
                                    // list is emptied and the no-data image is shown.
                                    if (page == 1) {
                                        mAdapter.clear();
                                        lRecyclerViewAdapter.notifyDataSetChanged();
                                        mIvNoData.setImageResource(R.mipmap.img_no_account_detail);
                                        mIvNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        UIHelper.showToast("没有更多记录了");
                                        // -1 is the end marker that onBottom checks. It lasts
                                        // until a refresh or a tab click sets page back to 1.
                                        page = -1;
                                        RecyclerViewStateUtils.setFooterViewState(_mActivity, mLRecyclerView, 12, LoadingFooter.State.TheEnd, null);
                                    }
                                }
                            } else {
                                UIHelper.showToast(bean.getMsg());
                                // A failed next page steps back, so the next bottom asks for it again.
                                if (page > 1) {
                                    page--;
                                }
                                RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                            }
                        }
                    }, (e) -> {
                        e.printStackTrace();
                        if (isRefresh) {
                            isRefresh = false;
                            mLRecyclerView.refreshComplete();
                        }
                        loadingComplete();
                        // A transport error rolls back a later page the same way a non-OK answer
                        // does. For example, if page 3 fails, page becomes 2. A failed page 1
                        // stays at 1, so the next load asks for page 1 again.
                        if (page > 1) {
                            page--;
                        }
                        RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                        Logger.e("onError:" + e.getMessage());
                        UIHelper.showToast(e.getMessage());
                    }));
        }
    }

    /**
     * Gives the kind of the last tab picked, which can differ from the kind passed in the
     * arguments.
     */
    public int getType() {
        return type;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "订单明细";
    }
}
