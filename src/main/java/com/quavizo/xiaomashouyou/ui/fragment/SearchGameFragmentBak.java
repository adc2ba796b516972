/*
 * Searches games on the server and shows the paginated results, with a list of hot games in view
 * while no results are shown. Typing schedules a search after a pause in input, and the search
 * button, the keyboard send or enter key, and tapping a hot game each search at once. Every search
 * path sets the shared keyMap and page, then calls getGameClientList, which adds login credentials
 * and the page number and requests the list. Pull-to-refresh sets page back to 1, reaching the
 * bottom increments it, and a page of -1 marks that no more data exists. In add-game mode the hot
 * list is never shown.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.SearchGameHolder;
import com.quavizo.xiaomashouyou.ui.holder.SimpleHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchGameFragmentBak extends BaseFragment {
    /**
     * Sets only the add-game flag, so gameid stays null and bindView runs no preloaded query.
     */
    public static SearchGameFragmentBak newInstance(boolean isAddGame) {
        SearchGameFragmentBak fragment = new SearchGameFragmentBak();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddGame", isAddGame);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves isAddGame unset, so bindView reads false, still requests hot games, and then hides
     * the hot list because gameid is present.
     */
    public static SearchGameFragmentBak newInstance(String gameid, String gameName) {
        SearchGameFragmentBak fragment = new SearchGameFragmentBak();
        Bundle bundle = new Bundle();
        bundle.putString("gameName", gameName);
        bundle.putString("gameid", gameid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Hides the keyboard before searching; empty or whitespace-only input ends in a toast instead
     * of a request.
     */
    @OnClick(R.id.tv_search)
    public void tvSearch() {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(_mActivity, editSearch);
        search();
    }

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.ll_hot_search)
    View ll_hot_search;
    @BindView(R.id.recyclerViewHot)
    RecyclerView mRecyclerViewHot;
    @BindView(R.id.recyclerViewSearch)
    LRecyclerView mRecyclerViewSearch;

    BaseRecyclerAdapter mAdapterSearch;
    LRecyclerViewAdapter lRecyclerViewAdapter;

    BaseRecyclerAdapter mAdapterHot;

    /**
     * Set only by pull-to-refresh, so the response handlers call refreshComplete just for requests
     * started that way, then clear the flag.
     */
    private boolean isRefresh = false;
    private Handler mHandler = new Handler();
    /**
     * Quiet period, in milliseconds, that typing must pause for before the debounced search runs.
     */
    long delayMillis = 500;

    private boolean isAddGame = false;

    private String gameid;
    private String gameName;

    @Override
    public void bindView(Bundle savedInstanceState) {

        initActionBackBarAndTitle("");

        if (null != getArguments()) {
            isAddGame = getArguments().getBoolean("isAddGame", false);
            gameid = getArguments().getString("gameid");
            gameName = getArguments().getString("gameName");
        }

        initList();

        if (isAddGame) {
            ll_hot_search.setVisibility(View.GONE);
        } else {
            getHotGame();
        }

        // The text watcher is added further down, so this setText does not schedule a debounced
        // search; the query is keyed by gameid, not by the name shown.
        if(!TextUtils.isEmpty(gameid)){
            ll_hot_search.setVisibility(View.GONE);
            mRecyclerViewSearch.setVisibility(View.VISIBLE);
            editSearch.setText(gameName);
            editSearch.setSelection(editSearch.getText().toString().length());

            // Clearing drops keys from any earlier query, and page 1 makes the response replace
            // the list instead of appending.
            keyMap.clear();
            page = 1;
            keyMap.put("gameid", gameid);
            getGameClientList();
        }

        //实时监听EditText变化情况
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //每当EditText内容变化的时候都将之前的消息Remove掉重新发送，延迟消息时间为500毫秒，若在500毫秒内没有收到消息再去查询EditText的内容
                mHandler.removeCallbacks(searchRunnable);
                String text = editSearch.getText().toString().trim();
                //若内容为空则不进行查询
                if (TextUtils.isEmpty(text)) {
                    mRecyclerViewSearch.setVisibility(View.GONE);
                    if (!isAddGame) {
                        ll_hot_search.setVisibility(View.VISIBLE);
                    }
                } else {
                    mHandler.postDelayed(searchRunnable, delayMillis);
                }
            }
        });

        /**
         * 点击键盘"发送"或回车后开始进行查询
         */
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // For IME actions the event can be null, hence the null check; returning true consumes
            // the action.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }

            return false;
        });
        hideSoftInput();
    }

    private void initList() {
        //设置布局管理器
        LinearLayoutManager layoutManagerHot = new LinearLayoutManager(_mActivity);
        mRecyclerViewHot.setLayoutManager(layoutManagerHot);
        List<GameInfoBean> list = new ArrayList<>();
        // Starts empty and is filled by getHotGame.
        mAdapterHot = new BaseRecyclerAdapter<>(list, R.layout.item_simple_text, SimpleHolder.class);
        mRecyclerViewHot.setAdapter(mAdapterHot);
        // setText here also fires the text watcher, which schedules a debounced search of the same
        // text on top of the immediate search.
        mAdapterHot.setmOnItemClickListener((itemView, position, itemData) -> {
            if (itemData != null) {
                if (itemData instanceof GameInfoBean) {
                    GameInfoBean bean = (GameInfoBean) itemData;
                    editSearch.setText(bean.getGamename());
                    editSearch.setSelection(editSearch.getText().toString().length());
                    search();
                }
            }
        });
        //设置布局管理器
        LinearLayoutManager layoutManagerSearch = new LinearLayoutManager(_mActivity);
        mRecyclerViewSearch.setLayoutManager(layoutManagerSearch);
        List<GameClientInfoBean> list2 = new ArrayList<>();
        // The add-game flag and this fragment are attached to the adapter under two tag ids.
        mAdapterSearch = new BaseRecyclerAdapter<>(list2, R.layout.item_simple_game_list, SearchGameHolder.class)
                .setTag(R.id.tag_first, isAddGame)
                .setTag(R.id.tag_second, SearchGameFragmentBak.this);
        // Wraps mAdapterSearch for the refresh header and loading footer; data changes are
        // announced through this wrapper.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapterSearch);
        mRecyclerViewSearch.setAdapter(lRecyclerViewAdapter);
        mRecyclerViewSearch.setRefreshProgressStyle(3);
        mRecyclerViewSearch.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerViewSearch.setLScrollListener(new LRecyclerView.LScrollListener() {

            @Override
            public void onRefresh() {
                // Resets the footer so an earlier TheEnd does not persist; setting page to 1 also
                // clears a -1 end marker.
                RecyclerViewStateUtils.setFooterViewState(mRecyclerViewSearch, LoadingFooter.State.Normal);
                isRefresh = true;
                page = 1;

                getGameClientList();
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onBottom() {

                // A negative page means an earlier page came back empty, so only the end footer is
                // shown and nothing is requested.
                if (page < 0) {
                    RecyclerViewStateUtils.setFooterViewState(_mActivity, mRecyclerViewSearch, 12, LoadingFooter.State.TheEnd, null);
                } else {
                    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerViewSearch);
                    // Ignores bottom events while a page is in flight, so page is not incremented
                    // twice for one load.
                    if (state == LoadingFooter.State.Loading) {
                        Logger.e("the state is Loading, just wait..");
                        return;
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(_mActivity, mRecyclerViewSearch, 12, LoadingFooter.State.Loading, null);
                        // Incremented before the request; the failure paths in getGameClientList
                        // decrement it again.
                        page++;
                        getGameClientList();
                    }
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
    }

    private void search() {
        String text = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            UIHelper.showToast("搜索不能为空...");
        } else {
            doSearchGame(text);
        }
    }

    Runnable searchRunnable = () -> search();

    /**
     * Shared query for getGameClientList; it is cleared only by doSearchGame and the preload in
     * bindView, so refresh and paging reuse the current query.
     */
    Map<String, String> keyMap = new TreeMap<>();

    /**
     * 根据游戏名称搜索游戏
     */
    private void doSearchGame(String g_name) {
        // Clearing also removes a gameid left from the preload, so a name search does not carry
        // it.
        keyMap.clear();
        page = 1;
        keyMap.put("gamename", g_name);
        getGameClientList();
    }

    // A search still waiting for the typing pause would run on the unbound views.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacks(searchRunnable);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_search_game;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "搜索中心";
    }

    /**
     * One-based page of the current query; -1 after an empty later page, back to 1 on a new search
     * or refresh.
     */
    private int page = 1;

    private void getGameClientList() {
        // When no user is logged in, username and token are not added here.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            keyMap.put("username", UserInfoModle.getInstance().getUserInfo().getUsername());
            keyMap.put("token", UserInfoModle.getInstance().getUserInfo().getToken());
        }
        keyMap.put("page", String.valueOf(page));
        // The first subscribeOn puts the request on the io scheduler, and the later main-thread
        // subscribeOn makes doOnSubscribe run loading() on the main thread; results are delivered
        // on the main thread.
        Subscription subscription = RetrofitManager.build().getGameClientList(keyMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBaseBean -> {
                    loadingComplete();
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerViewSearch.refreshComplete();
                    }
                    if (listBaseBean != null) {
                        Logger.e(listBaseBean.toString());
                        if (listBaseBean.isStateOK()) {

                            showSearchList(true);

                            List<GameClientInfoBean> list = listBaseBean.getData();
                            if (list != null) {//有数据

                                // Page 1 replaces the list; later pages append.
                                if (page == 1) {
                                    mAdapterSearch.clear();
                                }
                                mAdapterSearch.addAll(list);
                                lRecyclerViewAdapter.notifyDataSetChanged();
                                RecyclerViewStateUtils.setFooterViewState(mRecyclerViewSearch, LoadingFooter.State.Normal);
                            } else {//没数据
                                // An empty first page hides the search list and brings back the
                                // hot list unless in add-game mode.
                                if (page == 1) {
                                    mAdapterSearch.clear();
                                    lRecyclerViewAdapter.notifyDataSetChanged();

                                    showSearchList(false);
                                } else {
                                    UIHelper.showToast("没有更多记录了");
                                    // Marks the end so onBottom stops requesting further pages.
                                    page = -1;
                                }

                                // Both empty cases show the end footer.
                                RecyclerViewStateUtils.setFooterViewState(_mActivity, mRecyclerViewSearch, 12, LoadingFooter.State.TheEnd, null);
                            }
                        } else {
                            UIHelper.showToast(listBaseBean.getMsg());
                            // A failed later page is not counted, and the footer leaves Loading so
                            // onBottom asks for it again.
                            if (page > 1) {
                                page--;
                                RecyclerViewStateUtils.setFooterViewState(mRecyclerViewSearch, LoadingFooter.State.Normal);
                            }
                        }

                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingComplete();
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerViewSearch.refreshComplete();
                    }
                    Logger.e("onError:" + throwable.getMessage());
                    UIHelper.showToast(throwable.getMessage());
                    // Same rollback as a server failure: a failed later page is undone, e.g. page
                    // 3 goes back to 2, so the next bottom event asks for page 3 again.
                    if (page > 1) {
                        page--;
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerViewSearch, LoadingFooter.State.Normal);
                    }
                });
        addSubscrebe(subscription);
    }

    /**
     * 切换搜索列表与热门搜索的显示
     */
    private void showSearchList(boolean isShowSearchList) {
        mRecyclerViewSearch.setVisibility(isShowSearchList ? View.VISIBLE : View.GONE);
        // Add-game mode keeps the hot list hidden whatever the search list does.
        ll_hot_search.setVisibility((isShowSearchList || isAddGame) ? View.GONE : View.VISIBLE);
    }

    private void getHotGame() {
        // A local map, so the hot-game query leaves the shared search keys untouched.
        Map<String, String> keyMap = new TreeMap<>();
        keyMap.put("is_hot", "1");
        keyMap.put("client_type", "1");
        keyMap.put("limit", "6");
        Subscription subscription = RetrofitManager.build().getGameList(keyMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBaseBean -> {
                    loadingComplete();
                    if (listBaseBean != null) {
                        Logger.e(listBaseBean.toString());
                        if (listBaseBean.isStateOK()) {
                            List<GameInfoBean> list = listBaseBean.getData();
                            if (list != null) {//有数据
                                // Replaces the hot list only when data arrives; a null list leaves
                                // the previous entries.
                                mAdapterHot.clear();
                                mAdapterHot.setAll(list);
                            }
                        } else {
                            UIHelper.showToast(listBaseBean.getMsg());
                        }

                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + throwable.getMessage());
                    UIHelper.showToast(throwable.getMessage());
                });
        addSubscrebe(subscription);
    }
}
