/*
 * Runs the app's home screen. Header shortcuts, "new"/"hot"/"all" tabs, a vertical list of mobile
 * games, a horizontal list of H5 games, a login/detail button and an avatar that follows the
 * shared user-info observable. Both game lists first show what was cached on disk under
 * "homePageCache", then refresh() replaces them from the network. The hot and new lists are kept
 * in memory, so switching tabs only fetches when a list is still empty. The visibility of the tab
 * underlines records which tab is selected, and the asynchronous fetch callback reads it to decide
 * whether its result should replace what the list shows.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavizo.xiaomashouyou.ConstantValue;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.adapter.HomePageH5Adapter;
import com.quavizo.xiaomashouyou.adapter.HomePageMobileAdapter;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.AdInfoBean;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.model.bean.HomeAdBean;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.utils.AppCacheUtils;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.FileUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;
import com.quavizo.xiaomashouyou.widget.HorizontalListView;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements Observer so UserInfoModle can push login changes, and View.OnClickListener for the
 * header and footer views, which are inflated by hand and wired in bindHeadFooterView rather than
 * by ButterKnife.
 */
public class HomeFragment extends BaseFragment implements Observer, View.OnClickListener {

    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.profile_image)
    ImageView mProfileImage;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.listView_mobile)
    ListView listViewMobile;
    @BindView(R.id.listView_H5)
    HorizontalListView listViewH5;

    /**
     * Inflated in initHeadFooterView and added as the mobile list's header in setLists, so it must
     * exist before setLists runs.
     */
    private View headView1;

    private ImageView ivAd1;
    private LinearLayout idDiscount, idOpenRank, idOpenTable, idOpenCustomerService;

    private FrameLayout llGameCenter, llInviteFriends;

    private FrameLayout flTabNew, flTabHot, flTabAll;
    private TextView tvTabNew, tvTabHot, tvTabAll;

    /**
     * line1 and line2 are the underlines of the new and hot tabs; exactly one of them is made
     * VISIBLE by gameTabSwitch, and getIndexGame's callback treats that as the selected tab.
     */
    private View line1, line2, line3;

    private View footView1;
    private LinearLayout layoutNewMore;

    HomePageMobileAdapter mAdapterMobile;//手机游戏
    HomePageH5Adapter mAdapterH5;//H5游戏

    /**
     * Keys into the "homePageCache" store; values are written as LinkedList and read back with the
     * same cast in setLists.
     */
    private static final String MobileGameCacheKey = "mobile_game_cache_key";
    private static final String H5GameCacheKey = "h5_game_cache_key";

    /**
     * Null or empty means "not fetched yet", which makes gameTabSwitch request the tab; refresh()
     * nulls both so each tab is fetched again on its next selection.
     */
    List<GameInfoBean> gameHotList;
    List<GameInfoBean> gameNewList;

    /**
     * Built lazily on the first showHomeAdDialog call and reused afterwards; dismissed in
     * onDestroy so it does not outlive the fragment's window.
     */
    CommonDialog homeAdDialog;
    /**
     * Read once when the fragment is constructed; getAd uses it to choose between the getCeshi and
     * getZhengshi payloads of the home ad response.
     */
    private boolean isDebugHomeAD = ConstantValue.isDebugHomeAD;

    @OnClick(R.id.tv_search)
    public void doSearch() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, SearchGameFragment.newInstance(false));
    }

    /**
     * Opens the detail screen only when checkLogin() returns true.
     */
    @OnClick(R.id.btn_login)
    public void btnLogin() {
        if (checkLogin()) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, new OrderDetailFragment());
        }
    }

    /**
     * These navigation helpers each push one screen into FragmentHolderActivity and are reached
     * from onClick, gameTabSwitch or bindView.
     */
    public void openRank() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new HotGameRankFragment());
    }

    public void openDiscount() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new DiscountFragment());
    }

    public void inviteFriends() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new InviteFriendFragment());
    }

    public void openKefu() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new KeFuFragment());
    }

    public void gameCenter() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new GameCenterFragment());
    }

    public void openServer() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new OpenServerFragment());
    }

    /**
     * Casts the host to MainActivity, so this fragment must be hosted by MainActivity or the click
     * throws ClassCastException.
     */
    @OnClick(R.id.image)
    public void image() {
        if (checkLogin()) {
            ((MainActivity) _mActivity).mineClick();
        }
    }

    /**
     * For new and hot, shows the in-memory list if it has items, otherwise requests 8 games for
     * that tab. Then it restyles the tab text, icons and underlines. The request is asynchronous
     * and its callback runs later on the main thread, so by the time it checks the underline, this
     * method has already made the requested tab's underline visible.
     */
    public void gameTabSwitch(View v) {
        switch (v.getId()) {
            case R.id.fl_tab_new:
                if (gameNewList == null || gameNewList.size() == 0) {
                    // Sends ("1", "lastest", "1"), which getIndexGame turns into params
                    // {client_type=1, lastest=1, limit=8}.
                    getIndexGame("1", "lastest", "1");
                } else {
                    mAdapterMobile.clear();
                    mAdapterMobile.addAll(gameNewList);
                    mAdapterMobile.notifyDataSetChanged();
                }
                tvTabNew.setTextColor(_mActivity.getResources().getColor(R.color.tab_red));
                tvTabHot.setTextColor(_mActivity.getResources().getColor(R.color.text_color_light_gray));

                tvTabNew.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.icon_xxk_new_in), null, null, null);
                tvTabHot.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.icon_xxk_hot), null, null, null);

                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                break;
            case R.id.fl_tab_hot:
                if (gameHotList == null || gameHotList.size() == 0) {
                    getIndexGame("1", "is_hot", "1");
                } else {
                    mAdapterMobile.clear();
                    mAdapterMobile.addAll(gameHotList);
                    mAdapterMobile.notifyDataSetChanged();
                }
                tvTabHot.setTextColor(_mActivity.getResources().getColor(R.color.tab_red));
                tvTabNew.setTextColor(_mActivity.getResources().getColor(R.color.text_color_light_gray));
                tvTabNew.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.icon_xxk_new), null, null, null);
                tvTabHot.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.icon_xxk_hot_in), null, null, null);
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                break;
            // The "all" tab leaves the selection and underlines unchanged and opens the game
            // center instead.
            case R.id.fl_tab_all:
                gameCenter();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.layout_new_more})
    public void goToMoreGame(View view) {
        // Maps the clicked view's id to the game center tab to open; any other id does nothing.
        switch (view.getId()) {
            case R.id.layout_h5_more:
                FragmentHolderActivity.startFragmentInActivity(_mActivity, GameCenterFragment.newInstance(GameCenterFragment.TAB_H5_GAME));
                break;
            case R.id.layout_new_more:
                FragmentHolderActivity.startFragmentInActivity(_mActivity, GameCenterFragment.newInstance(GameCenterFragment.TAB_NEW_GAME));
                break;
        }
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        //获取单例 添加个观察者
        UserInfoModle.getInstance().addObserver(this);
        // Order matters: initHeadFooterView must inflate the header and footer before setLists
        // adds them to the list, and both before refresh(), which calls gameTabSwitch(flTabNew)
        // and reads line1/line2.
        setViewValue();
        initHeadFooterView();
        setLists();
        updateUser(UserInfoModle.getInstance().getUserInfo());
        if (_mActivity.getIntent() != null) {
            // A true "jumpDiscount" extra on the host activity's intent opens the discount screen
            // right away, on top of the home screen.
            boolean isJumpDiscount = _mActivity.getIntent().getBooleanExtra("jumpDiscount", false);
            if (isJumpDiscount) {
                openDiscount();
            }
        }


        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh runs the same refresh(); the spinner is turned off in getIndexGame's
        // success and error callbacks.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
        // Initial load on bind, replacing the cached lists shown by setLists when the responses
        // arrive.
        refresh();

        getUserInfo();

        // Requests the home ad once per bind; the dialog appears only if the server marks it to be
        // shown.
        getAd();
    }

    private void initHeadFooterView() {
        // Inflated with no parent because ListView.addHeaderView attaches it later.
        headView1 = LayoutInflater.from(_mActivity).inflate(R.layout.layout_home_head_1, null);

        ivAd1 = headView1.findViewById(R.id.iv_ad_1);
        idDiscount = headView1.findViewById(R.id.id_discount);
        idOpenRank = headView1.findViewById(R.id.id_open_rank);
        idOpenTable = headView1.findViewById(R.id.id_open_table);
        idOpenCustomerService = headView1.findViewById(R.id.id_open_customer_service);

        llGameCenter = headView1.findViewById(R.id.ll_game_center);
        llInviteFriends = headView1.findViewById(R.id.ll_invite_friends);

        flTabNew = headView1.findViewById(R.id.fl_tab_new);
        tvTabNew = headView1.findViewById(R.id.tv_tab_new);
        flTabHot = headView1.findViewById(R.id.fl_tab_hot);
        tvTabHot = headView1.findViewById(R.id.tv_tab_hot);
        flTabAll = headView1.findViewById(R.id.fl_tab_all);
        tvTabAll = headView1.findViewById(R.id.tv_tab_all);

        line1 = headView1.findViewById(R.id.line_1);
        line2 = headView1.findViewById(R.id.line_2);
        line3 = headView1.findViewById(R.id.line_3);

        //footView
        footView1 = LayoutInflater.from(_mActivity).inflate(R.layout.layout_home_foot_1, null);
        layoutNewMore = footView1.findViewById(R.id.layout_new_more);


        // Listeners are set only after every findViewById above, since bindHeadFooterView
        // dereferences each field.
        bindHeadFooterView();
    }

    private void bindHeadFooterView() {
        ivAd1.setOnClickListener(this);

        idDiscount.setOnClickListener(this);
        idOpenRank.setOnClickListener(this);
        idOpenTable.setOnClickListener(this);
        idOpenCustomerService.setOnClickListener(this);

        llGameCenter.setOnClickListener(this);
        llInviteFriends.setOnClickListener(this);

        flTabNew.setOnClickListener(this);
        flTabHot.setOnClickListener(this);
        flTabAll.setOnClickListener(this);

        layoutNewMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for all header and footer clicks; the ad image currently leads to the
        // same discount screen as the discount shortcut.
        switch (v.getId()) {
            case R.id.iv_ad_1:
                //TODO:首页广告1
                openDiscount();
                break;
            case R.id.id_discount:
                openDiscount();
                break;
            case R.id.id_open_rank:
                openRank();
                break;
            case R.id.id_open_table:
                openServer();
                break;

            case R.id.id_open_customer_service:
                openKefu();
                break;

            case R.id.ll_game_center:
                gameCenter();
                break;
            case R.id.ll_invite_friends:
                inviteFriends();
                break;

            // All three tab frames go through gameTabSwitch, which decides by id again.
            case R.id.fl_tab_new:
            case R.id.fl_tab_hot:
            case R.id.fl_tab_all:
                gameTabSwitch(v);
                break;
            case R.id.layout_h5_more:
            case R.id.layout_new_more:
                goToMoreGame(v);
                break;
            default:
                break;
        }
    }

    /**
     * Issues two requests: H5 games (client_type "3") and, through gameTabSwitch on the now-null
     * new list, the new mobile games. It also selects the new tab. The hot tab is fetched only
     * when it is next chosen.
     */
    private void refresh() {
        gameHotList = null;
        gameNewList = null;
        getIndexGame("3", "", "");
        gameTabSwitch(flTabNew);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer keeps the UserInfoModle singleton from holding this destroyed
        // fragment and calling update on its views.
        UserInfoModle.getInstance().deleteObserver(this);
        if (homeAdDialog != null && homeAdDialog.isShowing()) {
            homeAdDialog.dismiss();
        }
    }

    private void setViewValue() {
        // Initial label; updateUser sets the same label again right after, together with the
        // avatar.
        btnLogin.setText(UserInfoModle.getInstance().getUserInfo() == null ? "登录" : "明细");
    }

    /**
     * Builds both adapters from the disk cache so the lists have content before any network reply.
     * A missing entry or a failed read or cast leaves an empty list, and the exception is only
     * printed.
     */
    private void setLists() {
        LinkedList<GameInfoBean> gameInfoBeanLinkedList = null;
        try {
            gameInfoBeanLinkedList = (LinkedList<GameInfoBean>) AppCacheUtils.getInstance(FileUtils.getHomeDir().getPath(), "homePageCache").getObject(MobileGameCacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<GameInfoBean> list = new ArrayList<>();
        if (gameInfoBeanLinkedList != null) {
            list.addAll(gameInfoBeanLinkedList);
        }

        // The adapter is handed this fragment as well as the activity.
        mAdapterMobile = new HomePageMobileAdapter(list, _mActivity, this);

        // Header and footer are added before setAdapter, the order ListView requires on older
        // Android versions.
        listViewMobile.addHeaderView(headView1);
        listViewMobile.addFooterView(footView1);
        listViewMobile.setAdapter(mAdapterMobile);

        // Reuses the variable for the H5 cache read, reset to null so a failed read cannot leave
        // the mobile list in it.
        gameInfoBeanLinkedList = null;
        try {
            gameInfoBeanLinkedList = (LinkedList<GameInfoBean>) AppCacheUtils.getInstance(FileUtils.getHomeDir().getPath(), "homePageCache").getObject(H5GameCacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<GameInfoBean> list1 = new ArrayList<>();
        if (gameInfoBeanLinkedList != null) {
            list1.addAll(gameInfoBeanLinkedList);
        }
        mAdapterH5 = new HomePageH5Adapter(list1, _mActivity);

        listViewH5.requestDisallowInterceptTouchEvent(true);
        listViewH5.setAdapter(mAdapterH5);
        // A null item is ignored; otherwise the game's id and name open SearchGameFragment, the
        // same target as goGameDetail.
        listViewH5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameInfoBean bean = mAdapterH5.getItem(position);
                if (bean != null) {
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, SearchGameFragment.newInstance(bean.getGameid(), bean.getGamename()));
                }
            }
        });
    }


    /**
     * Public entry for opening a game's page; does nothing for a null bean.
     */
    public void goGameDetail(GameInfoBean bean) {
        if (bean == null) {
            return;
        }
        FragmentHolderActivity.startFragmentInActivity(_mActivity, SearchGameFragment.newInstance(bean.getGameid(), bean.getGamename()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment becomes visible again; backTop's body is empty.
        if (!hidden) {
            backTop();
        }
    }

    public void backTop() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getBaseFragmentTag() {
        return "首页";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void update(Observable o, Object arg) {
        updateUser((UserInfoBean) arg);
    }

    private void updateUser(UserInfoBean userInfoBean) {
        // Null means logged out: "登录" and the unset avatar; otherwise "明细" and the normal avatar.
        if (userInfoBean == null) {
            btnLogin.setText("登录");
            mProfileImage.setImageResource(R.mipmap.ic_head_portrait_un);
        } else {
            btnLogin.setText("明细");
            mProfileImage.setImageResource(R.mipmap.ic_head_portrait);
        }
    }

    /*
     * 获取游戏列表，client_type 为 "3" 时是H5游戏，为 "1" 时是手机游戏
     * */
    private void getIndexGame(String client_type, String tab, String tab_type) {
        // TreeMap keeps the parameters sorted by key, and the tab name itself is the key with
        // tab_type as its value. For example, ("1", "is_hot", "1") gives {client_type=1, is_hot=1,
        // limit=8}.
        Map<String, String> params = new TreeMap<>();
        params.put(tab, tab_type);
        params.put("client_type", client_type);
        params.put("limit", "8");

        // The loading indicator is shown on subscribe. The result is delivered on the main thread
        // so the adapters and views can be touched directly, and the subscription is registered
        // through addSubscrebe.
        addSubscrebe(RetrofitManager.build().getGameList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::loading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<List<GameInfoBean>>>() {
                               @Override
                               public void call(BaseBean<List<GameInfoBean>> baseBean) {
                                   // Both the success and error paths stop the loading indicator
                                   // and the pull-to-refresh spinner, so whichever of refresh()'s
                                   // two requests finishes first ends the spinner.
                                   loadingComplete();
                                   if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                       mSwipeRefreshLayout.setRefreshing(false);
                                   }
                                   if (baseBean != null) {
                                       if (baseBean.isStateOK()) {
                                           if (baseBean.getData() != null) {
                                               // H5 results are written to the cache and replace
                                               // the horizontal list unconditionally, since that
                                               // list has no tabs.
                                               if ("3".equals(client_type)) {
                                                   LinkedList<GameInfoBean> lists = new LinkedList<>();
                                                   lists.addAll(baseBean.getData());
                                                   AppCacheUtils.getInstance(FileUtils.getHomeDir().getPath(), "homePageCache").put(H5GameCacheKey, lists);

                                                   mAdapterH5.clear();
                                                   mAdapterH5.addAll(baseBean.getData());
                                                   mAdapterH5.notifyDataSetChanged();
                                               } else if ("1".equals(client_type)) {
                                                   if ("is_hot".equals(tab)) {
                                                       if (gameHotList == null) {
                                                           gameHotList = new ArrayList<>();
                                                       }
                                                       // Cleared first, so a second fetch for the tab
                                                       // still in flight replaces it and doesn't append.
                                                       gameHotList.clear();
                                                       gameHotList.addAll(baseBean.getData());
                                                   } else if ("lastest".equals(tab)) {
                                                       if (gameNewList == null) {
                                                           gameNewList = new ArrayList<>();
                                                       }
                                                       gameNewList.clear();
                                                       gameNewList.addAll(baseBean.getData());
                                                       LinkedList<GameInfoBean> lists = new LinkedList<>();
                                                       lists.addAll(baseBean.getData());
                                                       AppCacheUtils.getInstance(FileUtils.getHomeDir().getPath(), "homePageCache").put(MobileGameCacheKey, lists);
                                                   }
                                                   // The mobile adapter is replaced with what just
                                                   // arrived, if its tab is still the one selected.
                                                   if (("is_hot".equals(tab) ? line2 : line1).getVisibility() == View.VISIBLE) {
                                                       mAdapterMobile.clear();
                                                       mAdapterMobile.addAll(baseBean.getData());
                                                       mAdapterMobile.notifyDataSetChanged();
                                                   }
                                               }
                                           }
                                       } else {
                                           // A reply that is not OK shows the server's message; a
                                           // null reply is ignored without feedback.
                                           UIHelper.showToast(baseBean.getMsg());
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures leave the lists as they were and show the
                        // throwable's message.
                        throwable.printStackTrace();
                        loadingComplete();
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        Logger.e("onError:" + throwable.getMessage());
                        UIHelper.showToast(throwable.getMessage());
                    }
                }));
    }

    /*
     * 获取广告信息
     * */
    private void getAdList() {
        // On an OK reply with data, hands the AdInfoBean to setAdView; otherwise shows the server
        // or error message.
        addSubscrebe(RetrofitManager.build().getAdList()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<AdInfoBean>>() {
                       @Override
                       public void call(BaseBean<AdInfoBean> baseBean) {
                           loadingComplete();
                           if (baseBean != null) {
                               if (baseBean.isStateOK()) {
                                   if (baseBean.getData() != null) {
                                       setAdView(baseBean.getData());
                                   }
                               } else {
                                   UIHelper.showToast(baseBean.getMsg());
                               }
                           }
                       }
                   }
                , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.e("onError:" + throwable.getMessage());
                        UIHelper.showToast(throwable.getMessage());
                    }
                }));
    }

    private void setAdView(AdInfoBean data) {

    }

    /*
    * 获取广告信息
    * */
    private void getAd() {
        // Chooses the test or the production ad from the same response by isDebugHomeAD, then lets
        // doShowAdDialog decide whether to display it.
        addSubscrebe(RetrofitManager.build().getHomeAd()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                               loadingComplete();
                               if (baseBean != null) {
                                   if (baseBean.isStateOK()) {
                                       if (baseBean.getData() != null) {
                                           if (isDebugHomeAD) {
                                               doShowAdDialog(baseBean.getData().getCeshi());
                                           } else {
                                               doShowAdDialog(baseBean.getData().getZhengshi());
                                           }
                                       }
                                   } else {
                                       UIHelper.showToast(baseBean.getMsg());
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.e("onError:" + throwable.getMessage());
                        UIHelper.showToast(throwable.getMessage());
                    }
                }));
    }

    public void doShowAdDialog(HomeAdBean homeAdBean) {
        // Displays the dialog only when getIshow() equals 1; a null bean or any other value shows
        // nothing.
        if (homeAdBean == null) {
            return;
        }
        if (1 == homeAdBean.getIshow()) {
            showHomeAdDialog(homeAdBean);
        }
    }

    public void showHomeAdDialog(HomeAdBean homeAdBean) {
        // Content and button target are set only when the dialog is first built. A later call
        // shows the same dialog again with the first bean's title, text, image and target.
        if (homeAdDialog == null) {
            View layout = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_home_ad, null);
            // Sized to the full screen width and height and centered; outside touches do not
            // dismiss it, so the close icon or the button must be used.
            homeAdDialog = new CommonDialog(_mActivity, layout, ScreenUtils.getScreenWidth(_mActivity), ScreenUtils.getScreenHeight(_mActivity), Gravity.CENTER);
            homeAdDialog.setCanceledOnTouchOutside(false);

            homeAdDialog.findViewById(R.id.iv_closed).setOnClickListener(v -> {
                if (homeAdDialog != null && homeAdDialog.isShowing()) {
                    homeAdDialog.dismiss();
                }
            });

            ((TextView) homeAdDialog.findViewById(R.id.tv_title)).setText(homeAdBean.getTitle());
            ((TextView) homeAdDialog.findViewById(R.id.tv_ad_name)).setText(Html.fromHtml(homeAdBean.getDes()));
            ((TextView) homeAdDialog.findViewById(R.id.tv_button)).setText(homeAdBean.getButton());

            ((BaseImageView) homeAdDialog.findViewById(R.id.iv_game_image)).loadImageDefault(homeAdBean.getImgurl());

            // Dismisses the dialog first, then picks the detail screen from the type. "1" opens
            // GameDetailFragment, "2" GameRecycleDetailFragment and "3" GameBTDetailFragment, each
            // given getCid() as a string. Any other type just closes the dialog.
            homeAdDialog.findViewById(R.id.tv_button).setOnClickListener(v -> {
                if (homeAdDialog != null && homeAdDialog.isShowing()) {
                    homeAdDialog.dismiss();
                }
                AbstractGameDetailFragment fragment = null;
                if ("1".equals(homeAdBean.getType())) {
                    fragment = GameDetailFragment.newInstance(String.valueOf(homeAdBean.getCid()));
                } else if ("2".equals(homeAdBean.getType())) {
                    fragment = GameRecycleDetailFragment.newInstance(String.valueOf(homeAdBean.getCid()));
                } else if ("3".equals(homeAdBean.getType())) {
                    fragment = GameBTDetailFragment.newInstance(String.valueOf(homeAdBean.getCid()));
                }
                if (fragment != null) {
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, fragment);
                }
            });
        }
        // Shown on every call, whether the dialog was just built or reused.
        homeAdDialog.show();
    }


}
