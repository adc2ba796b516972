/*
 * Shows a pull-to-refresh game list under three tabs: the logged-in user's own client games, and
 * paged server lists of mobile games (client_type "1") and H5 games (client_type "3"). A tab click
 * resets page to 1 and calls getClientGame or getGameClientList. Both deliver their result on the
 * main thread to handleClients, which replaces the rows on page 1 and appends them on later pages.
 * The fields page, isMyClientGame, client_type, keyMap and the two refresh flags are shared by the
 * tab handler, the scroll listener and the request callbacks. Returning from search, or a non-null
 * user-info notification, re-clicks the checked tab to reload it.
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
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.SearchGameHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddGameFragment extends BaseFragment implements Observer{

    @BindView(R.id.lRecyclerView)
    LRecyclerView mLRecyclerView;

    @BindView(R.id.tab_my_game_page)
    RadioButton tabMyGamePage;
    @BindView(R.id.tab_mobile_game_page)
    RadioButton tabMobileGamePage;
    @BindView(R.id.tab_h5_game_page)
    RadioButton tabH5GamePage;

    /**
     * Values for the "tabType" argument; bindView opens the my-games tab for any value other than
     * these two.
     */
    public static final int TAB_MY_GAME = 1;
    public static final int TAB_MOBILE_GAME = 2;
    public static final int TAB_H5_GAME = 3;

    private int tabType = TAB_MY_GAME;

    /**
     * Stores the tab to open under "tabType"; bindView reads it back.
     */
    public static AddGameFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("tabType", type);
        AddGameFragment fragment = new AddGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_add_game;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @OnClick(R.id.iv_search)
    public void search() {
        // Request code 39321 is matched in onFragmentResult, which reloads the current tab when
        // the search page returns.
        startForResult(SearchGameFragment.newInstance(true), 39321);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("添加游戏");
        // Without arguments tabType keeps TAB_MY_GAME.
        if (getArguments() != null) {
            tabType = getArguments().getInt("tabType");
        }
        // The adapter must exist before the performClick below, because that click starts a
        // request whose result goes into mAdapter.
        initListL();
        // performClick checks the radio button and runs tabSwitch through its click listener, so
        // the first load takes the same path as a user tap.
        if (tabType == TAB_H5_GAME) {
            tabH5GamePage.performClick();
        } else if (tabType == TAB_MOBILE_GAME) {
            tabMobileGamePage.performClick();
        } else {
            tabMyGamePage.performClick();
        }
        // Registered after the first load; onDestroy removes it so the shared model stops calling
        // update on this fragment.
        UserInfoModle.getInstance().addObserver(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoModle.getInstance().deleteObserver(this);
    }

    @Override
    protected String getBaseFragmentTag() {
        return "添加游戏";
    }

    @Override
    public void pop() {
        super.pop();
    }

    @OnClick({R.id.tab_my_game_page, R.id.tab_mobile_game_page, R.id.tab_h5_game_page})
    public void tabSwitch(View view) {
        // Every branch resets page to 1 so that handleClients clears the list before it shows the
        // new tab's data.
        switch (view.getId()) {
            case R.id.tab_my_game_page:
                // The my-games branch leaves keyMap as it is, because getClientGame does not use
                // it.
                isMyClientGame = true;
                page = 1;
                getClientGame();
                break;
            case R.id.tab_mobile_game_page:
                isMyClientGame = false;
                // keyMap persists between requests, and getGameClientList only overwrites the user
                // keys when someone is logged in. Clearing it here drops any username, token and
                // is_special left from an earlier request.
                keyMap.clear();
                page = 1;
                client_type = "1";
                getGameClientList();
                break;
            case R.id.tab_h5_game_page:
                isMyClientGame = false;
                keyMap.clear();
                page = 1;
                client_type = "3";
                getGameClientList();
                break;
        }
    }

    /**
     * mAdapter holds the rows; lRecyclerViewAdapter wraps it for LRecyclerView and is the adapter
     * notified after mAdapter changes.
     */
    BaseRecyclerAdapter mAdapter = null;
    LRecyclerViewAdapter lRecyclerViewAdapter = null;

    private void initListL() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        mLRecyclerView.setLayoutManager(layoutManager);
        List<GameClientInfoBean> dataList = new ArrayList<>();
        // Rows start empty and are filled only through handleClients; the fragment itself is
        // attached under tag_second.
        mAdapter = new BaseRecyclerAdapter<GameClientInfoBean>(dataList, R.layout.item_simple_game_list, SearchGameHolder.class)
                .setTag(R.id.tag_first, true)
                .setTag(R.id.tag_second, this);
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
                // Resetting the footer and page lets a list that had reached its end (page -1)
                // load further pages again.
                RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                page = 1;
                if (isMyClientGame()) {
                    // The flag tells the matching callback to call refreshComplete, which stops
                    // the pull-to-refresh header.
                    isRefreshMyGame = true;
                    getClientGame();
                } else {
                    isRefresh = true;
                    getGameClientList();
                }
            }

            @Override
            public void onBottom() {
                // The my-games list comes in one request, so reaching the bottom never fetches
                // more.
                if (isMyClientGame()) {
                    return;
                }

                // page is -1 after handleClients got no data for a later page; only the end footer
                // is shown.
                if (page<0){
                    RecyclerViewStateUtils.setFooterViewState(_mActivity, mLRecyclerView, 12,
                            LoadingFooter.State.TheEnd, null);
                    return;
                }

                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mLRecyclerView);
                // Skipping while the footer shows Loading keeps repeated bottom events from
                // requesting the same page twice.
                if (state == LoadingFooter.State.Loading) {
                    Logger.e("the state is Loading, just wait..");
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(_mActivity, mLRecyclerView, 12,
                        LoadingFooter.State.Loading, null);
                // For example, with page 2 shown this asks for page 3; if that request fails,
                // getGameClientList steps page back to 2.
                page++;
                getGameClientList();

            }


        });
    }

    private boolean isRefreshMyGame = false;
    private boolean isRefresh = false;

    /**
     * TreeMap keeps the request parameters sorted by key; the same map is updated and reused for
     * every list request.
     */
    Map<String, String> keyMap = new TreeMap<>();
    /**
     * 1 for the first page and higher for later pages; -1 once the server returned no data for a
     * later page.
     */
    private int page = 1;
    private String client_type = "";

    /**
     * Sends nothing when no user is logged in. The list keeps whatever it showed before, and a
     * pull-to-refresh ends at once.
     */
    private void getClientGame() {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            String is_special = UserInfoModle.getInstance().getUserInfo().getIs_special();
            // In RxJava 1 the first subscribeOn (io) runs the network call, while the later
            // subscribeOn(mainThread) runs doOnSubscribe, so loading() is called on the main
            // thread.
            addSubscrebe(RetrofitManager.build().getClientGame(username, token, is_special)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            loading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseBean<List<GameClientInfoBean>>>() {
                        @Override
                        public void call(BaseBean<List<GameClientInfoBean>> bean) {
                            loadingComplete();
                            // Refresh is ended before the bean is checked, so the header also
                            // stops on a null or failed response.
                            if (isRefreshMyGame) {
                                isRefreshMyGame = false;
                                mLRecyclerView.refreshComplete();
                            }
                            if (bean != null) {
                                if (bean.isStateOK()) {
                                    List<GameClientInfoBean> tempList = new ArrayList<>();
                                    if (bean.getData() != null) {
                                        for (GameClientInfoBean info : bean.getData()) {
                                            // Entries with client_type "2" are dropped and the
                                            // rest are marked selected "1"; for example, types 1,
                                            // 2 and 3 leave two rows.
                                            if (!("2".equals(info.getClient_type()))) {
                                                info.setSelected("1");
                                                tempList.add(info);
                                            }
                                        }
                                    }
                                    // page is always 1 for this tab, so handleClients replaces the
                                    // whole list; an empty but non-null list leaves it empty.
                                    handleClients(tempList);
                                } else {
                                    //请求失败
                                    UIHelper.showToast(bean.getMsg());
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            loadingComplete();
                            // Errors end the refresh and only show a toast; the list keeps its
                            // rows.
                            if (isRefreshMyGame) {
                                isRefreshMyGame = false;
                                mLRecyclerView.refreshComplete();
                            }
                            Logger.e("onError:" + throwable.getMessage());
                            //异常
                            UIHelper.showToast(throwable.getMessage());
                        }
                    }));
        } else if (isRefreshMyGame) {
            isRefreshMyGame = false;
            mLRecyclerView.refreshComplete();
        }
    }

    private void getGameClientList() {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            // Without a logged-in user these keys are not set, but the request is still sent.
            keyMap.put("username", UserInfoModle.getInstance().getUserInfo().getUsername());
            keyMap.put("token", UserInfoModle.getInstance().getUserInfo().getToken());
            keyMap.put("is_special", UserInfoModle.getInstance().getUserInfo().getIs_special());
        }
        // page, client_type and type are written on every call and overwrite the previous values.
        keyMap.put("page", String.valueOf(page));
        keyMap.put("client_type", client_type);
        keyMap.put("type", "1");
        addSubscrebe(RetrofitManager.build().getGameClientList(keyMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        loading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<List<GameClientInfoBean>>>() {
                    @Override
                    public void call(BaseBean<List<GameClientInfoBean>> bean) {
                        loadingComplete();
                        if (isRefresh) {
                            isRefresh = false;
                            mLRecyclerView.refreshComplete();
                        }
                        if (bean != null) {
                            if (bean.isStateOK()) {
                                // A null data list also goes to handleClients, which treats it as
                                // an empty first page or as the end of the list.
                                handleClients(bean.getData());
                            } else {
                                //请求失败
                                UIHelper.showToast(bean.getMsg());
                                // A failed next page steps back, so the next bottom asks for it again.
                                if (page > 1) {
                                    page--;
                                }
                                // Setting the footer back to Normal lets onBottom request again;
                                // while the footer shows Loading, onBottom returns early.
                                RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        loadingComplete();
                        if (isRefresh) {
                            isRefresh = false;
                            mLRecyclerView.refreshComplete();
                        }
                        // Thrown errors roll back the page in the same way; page 1 is not lowered,
                        // so page never reaches 0.
                        if (page > 1) {
                            page--;
                        }
                        RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                        Logger.e("onError:" + throwable.getMessage());
                        //异常
                        UIHelper.showToast(throwable.getMessage());
                    }
                }));
    }

    private void handleClients(List<GameClientInfoBean> data) {
        if (data != null) {
            // On page 1 the new data replaces the rows; on later pages it is appended, so page 2
            // adds its items after those of page 1.
            if (page == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(data);

            lRecyclerViewAdapter.notifyDataSetChanged();
            RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);

        } else {
            //空数据
            if (page == 1) {
                // A null list on page 1 empties the view. On a later page it means there are no
                // more records, so page becomes -1 and the end footer stays until a refresh or tab
                // switch resets page.
                mAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                UIHelper.showToast("没有更多记录了");
                page = -1;
                RecyclerViewStateUtils.setFooterViewState(_mActivity, mLRecyclerView, 12,
                        LoadingFooter.State.TheEnd, null);
            }
        }
    }


    /**
     * 是否是请求的我的客户端游戏
     */
    private boolean isMyClientGame = true;

    public boolean isMyClientGame() {
        return isMyClientGame;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Logger.e("requestCode:" + requestCode);
        Logger.e("resultCode:" + resultCode);

        // Any result from the search page reloads whichever tab is checked; resultCode and data
        // are only logged.
        if (requestCode == 39321) {
            // Clicking the checked radio button keeps it checked and runs tabSwitch, which
            // restarts that tab from page 1.
            if (tabMyGamePage.isChecked()) {
                tabMyGamePage.performClick();
            }
            if (tabMobileGamePage.isChecked()) {
                tabMobileGamePage.performClick();
            }
            if (tabH5GamePage.isChecked()) {
                tabH5GamePage.performClick();
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only a non-null argument triggers a reload, and only on the my-games tab, whose contents
        // depend on the logged-in user.
        if (arg != null) {
            if (tabMyGamePage.isChecked()) {
                tabMyGamePage.performClick();
            }
        }
    }
}
