/*
 * Builds the home screen: a list view whose header holds the user card, shortcut tabs, game-zone
 * buttons, a recommended game and four category tabs, and whose footer holds a banner and a
 * more-games link, plus a separate hot-games grid. bindView registers with the user model as an
 * observer, looks up the views, fills both lists from the disk cache, and then calls refresh(),
 * getUserInfo and getAd. refresh() sends the hot-game, selected-category, recommended-game and
 * banner requests. Category results are kept per tab in listMap, so switching tabs reuses them
 * until the next refresh clears the map. Login changes arrive through update(), which redraws the
 * user card and avatar.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.xiaomashouyou.ConstantValue;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.adapter.HomePageHotAdapter;
import com.quavizo.xiaomashouyou.adapter.HomePageMobileAdapter;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.cache.CacheManager;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.model.bean.HomeAdBean;
import com.quavizo.xiaomashouyou.model.bean.HomeBannerInfoBean;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.net.utils.AppConfig;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.utils.AppCacheUtils;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.FileUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;
import com.quavizo.xiaomashouyou.widget.MyGridView;
import com.quavizo.xiaomashouyou.widget.MyListView;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;
import com.quavizo.xiaomashouyou.widget.imageview.CircleImageView;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新版首页
 */
public class NewHomeFragment extends BaseFragment implements Observer, View.OnClickListener {

    /**
     * Pull-to-refresh container; its listener calls refresh(), and only getIndexGame's success and
     * error handlers turn its spinner off again.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Category game list; initList adds headView1 and footView1 to it, so the whole header and
     * footer scroll with the games.
     */
    private MyListView mIndexRecyclerView;
    /**
     * Hot games grid, filled by the "is_hot" request, which asks for 6 items, and by the
     * HotGameCacheKey entry at startup.
     */
    private MyGridView mHotGameRecyclerView;

    /**
     * Its contents are replaced wholesale on each tab switch and on each "lastest" response, never
     * appended to.
     */
    private HomePageMobileAdapter mIndexAdapter;
    private HomePageHotAdapter mHotAdapter;

    /**
     * Inflated without a parent in initHeadViews; bindView calls initHeadViews before initList so
     * this is non-null when it is added to the list.
     */
    private View headView1;
    private View footView1;

    /*********
     * headView
     ***********/
    private CircleImageView mIvUserImage;
    private LinearLayout mLlUnLogin;
    private LinearLayout mLlLogin;
    private LinearLayout mLlSearch;
    private TextView mTvUserAccount;
    private TextView mTvGoldAmount;
    private TextView mTvRechargeGold;

    //tab 4个按钮
    private FrameLayout mFlTab1;
    private FrameLayout mFlTab2;
    private FrameLayout mFlTab3;
    private FrameLayout mFlTab4;

    //游戏专区 4个按钮
    private LinearLayout mLlZoneRebate;
    private LinearLayout mLlZoneRecycle;
    private LinearLayout mLlZoneBt;
    private LinearLayout mLlZoneMicro;

    // 推荐游戏
    private RoundImageView mIvReGameImage;
    private TextView mTvReGameName;
    private TextView mTvReGameType;
    private TextView mTvReGameSize;
    private TextView mTvReGameTag1;
    private TextView mTvReGameTag2;
    private TextView mTvReGameTag3;
    private TextView mTvReGameDetail;

    // 首页游戏分类按钮组
    private TextView mTvHomeGameTab1;
    private TextView mTvHomeGameTab2;
    private TextView mTvHomeGameTab3;
    private TextView mTvHomeGameTab4;
    private FrameLayout mFlTopLine1;
    private FrameLayout mFlTopLine2;
    private FrameLayout mFlTopLine3;
    private FrameLayout mFlTopLine4;


    /**
     * Set only by homeGameTab and read only by moreGame, which passes it to GameCenterFragment;
     * tab 1 stores 6, tab 2 stores 4, tab 3 stores 5 and tab 4 stores 7.
     */
    private int typeTab = -1;  //-1: 未选择，默认值;  4:回收;  5:变态; 6:返利; 7:小微;

    //游戏Tab
    private static final String HotGameCacheKey = "hot_game_cache_key";  //热门游戏---缓存key
    /**
     * Both keys are stored in the same "homePageCache" store under the home directory, and this
     * one is written only for type-1 category results.
     */
    private static final String IndexGameCacheKey = "index_game_cache_key";  //首页游戏---缓存key

    //游戏Tab缓存
    private Map<Integer, List<GameInfoBean>> listMap;


    private Handler handler = new Handler();

    //首页广告弹窗
    CommonDialog homeAdDialog;

    private TextView mTvPaopao;
    private TextView mTvLogin;
    private TextView mTvMoreGame;
    private FrameLayout mLayoutHomeTips;

    /**
     * Footer banner frame; getHomeBannerInfo shows or hides it and decides whether it reacts to
     * clicks.
     */
    private FrameLayout mFlAdView;
    private BaseImageView mIvAd2;


    //游戏推荐
    private FrameLayout mFlRecommended;

    // 锁定小微游戏，变态游戏
    private FrameLayout mFlLockViewMicro;
    /**
     * Overlay made visible by setLockView when BT games are hidden; micro games use the overlay
     * above.
     */
    private FrameLayout mFlLockViewBT;


    @Override
    protected String getBaseFragmentTag() {
        return "新首页";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_new_home;
    }

    /**
     * No presenter; every request in this class goes directly through RetrofitManager.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registered before anything else so update() receives login changes from UserInfoModle;
        // onDestroy removes this registration.
        UserInfoModle.getInstance().addObserver(this);
        // Shows the startup prompt dialog if a destination URL is configured; it does not depend
        // on the views initialised below.
        requestLehihiDlgData();
        // initViews must come before initList, which uses mIndexRecyclerView, and initHeadViews
        // must come before initList, setHeadPortrait and updateUser, which use the header widgets.
        initViews();
        initHeadViews();
        initList();
        // Sets targetFileAvatar, which onActivityResult reads; update() sets it again on a login.
        setHeadPortrait();
        // Draws the current login state at once instead of waiting for the next observer
        // notification.
        updateUser(UserInfoModle.getInstance().getUserInfo());

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The swipe gesture reruns the same refresh() used at startup, which also clears listMap.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());

        refresh();
        getUserInfo();
        getAd();
    }

    /**
     * Only delegates to showToLehihiDialog; no request is made here.
     */
    private void requestLehihiDlgData() {
        showToLehihiDialog();
    }

    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    CommonDialog lehihiDialog = null;

    //配置了跳转地址时显示提示弹窗
    private void showToLehihiDialog() {
        // With no configured URL the dialog is never created and lehihiDialog stays null.
        if (TextUtils.isEmpty(AppConfig.JIUAO_URL)) {
            return;
        }
        // The dialog spans the full width, wraps its content height and is centred.
        lehihiDialog = new CommonDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.dialog_warn_main, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lehihiDialog.setCanceledOnTouchOutside(false);//点击外部不可取消弹窗
        lehihiDialog.setCancelable(false);//点击返回键不可取消弹窗
        lehihiDialog.show();
        TextView btnConfirm = (TextView) lehihiDialog.findViewById(R.id.btn_confirm);
        ImageView btnCancel = (ImageView) lehihiDialog.findViewById(R.id.btn_cancel);
        // Confirm closes the dialog and then opens the configured destination through
        // AppConfig.jump; cancel below only closes it.
        btnConfirm.setOnClickListener(view -> {
            if (lehihiDialog != null) {
                lehihiDialog.dismiss();
                AppConfig.jump(_mActivity);
            }
        });
        btnCancel.setOnClickListener(view -> {
            if (lehihiDialog != null) {
                lehihiDialog.dismiss();
            }
        });
    }

    /**
     * Avatar file path for the logged-in user; setHeadPortrait leaves it unchanged when no user is
     * logged in, so it keeps the last user's path, and it stays null if nobody has logged in yet.
     */
    private File targetFileAvatar = null;

    private void setHeadPortrait() {
        UserInfoBean userInfoBean = UserInfoModle.getInstance().getUserInfo();
        if (userInfoBean != null) {
            // For username "abc" this is "abc_image_headPortrait.jpg" in the cache image
            // directory; updateUser builds the same name to load the saved avatar.
            targetFileAvatar = new File(CacheManager.getInstance().getImageDir(), userInfoBean.getUsername() + "_image_headPortrait.jpg");
            setFileAvatar(targetFileAvatar);
        }
    }

    private void refresh() {
        // Created lazily on the first refresh; doGameListTab reads it, and bindView runs refresh
        // before any tab can be clicked.
        if (listMap == null) {
            listMap = new TreeMap<>();
        }
        // Clearing forces each category tab to fetch again on its next selection instead of
        // showing results from before the refresh.
        listMap.clear();

        // The cache was just cleared, so this request is {lastest=1, limit=15, type=3}; while BT
        // games are hidden, their tab is hidden too and the first tab (type=1) is picked instead.
        homeGameTab(ConstantValue.isBTGameHide() ? mTvHomeGameTab1 : mTvHomeGameTab3);  // 默认选中变态游戏分类

        // Type 0 leaves out the "type" parameter, so the request is {is_hot=1, limit=6}; the reply
        // fills the hot grid and its cache entry.
        getIndexGame(0, "is_hot", "1", 6);   //首页热门显示6条

        getHomePageRecommended(); //首页推荐游戏
        getHomeBannerInfo(); //首页Banner
    }

    /**
     * These ids belong to the fragment's own layout, unlike the header and footer widgets looked
     * up in initHeadViews.
     */
    private void initViews() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mIndexRecyclerView = (MyListView) findViewById(R.id.index_recyclerView);
        mHotGameRecyclerView = (MyGridView) findViewById(R.id.hot_game_recyclerView);
    }

    /**
     * Passed to Utils.getTextByLine for each of the three welfare tags in setRecommendedValue.
     */
    private int maxTagLength = 8;


    @SuppressWarnings("unchecked")
    private void initList() {
        LinkedList<GameInfoBean> cacheList = null;
        try {
            // The raw cast matches the LinkedList that getIndexGame writes under this key; any
            // read or cast failure is caught and leaves the list empty.
            cacheList = (LinkedList) AppCacheUtils.getInstance(FileUtils.getHomeDir().getPath(), "homePageCache").getObject(IndexGameCacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter gets a new ArrayList, so later clear/addAll calls on the adapter do not
        // change cacheList.
        List<GameInfoBean> list = new ArrayList<>();
        if (cacheList != null) {
            list.addAll(cacheList);
        }
        // The fragment itself is handed to the adapter alongside the data and the activity.
        mIndexAdapter = new HomePageMobileAdapter(list, _mActivity, this);
        // The header and footer are added before setAdapter, and every header widget lives inside
        // headView1.
        mIndexRecyclerView.addHeaderView(headView1);
        mIndexRecyclerView.addFooterView(footView1);
        mIndexRecyclerView.setAdapter(mIndexAdapter);

        // Reset so that if the hot-game read fails, the index list read above is not shown in the
        // hot grid.
        cacheList = null;
        try {
            cacheList = (LinkedList) AppCacheUtils.getInstance(FileUtils.getHomeDir().getPath(), "homePageCache").getObject(HotGameCacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        list = new ArrayList<>();
        if (cacheList != null) {
            list.addAll(cacheList);
        }
        mHotAdapter = new HomePageHotAdapter(list, _mActivity);
        mHotGameRecyclerView.requestDisallowInterceptTouchEvent(true);  //禁止父布局拦截触摸事件
        mHotGameRecyclerView.setAdapter(mHotAdapter);

        mHotGameRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The hot grid has no header views, so the click position indexes straight into
                // the adapter; a null item is ignored.
                GameInfoBean gameInfoBean = mHotAdapter.getItem(position);
                if (gameInfoBean != null) {
                    // Opens the search page for this game, passing its id and name.
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, SearchGameFragment.newInstance(gameInfoBean.getGameid(), gameInfoBean.getGamename()));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops UserInfoModle from notifying this fragment after it is destroyed.
        UserInfoModle.getInstance().deleteObserver(this);
        // Both dialogs are dismissed only if they exist and are still showing.
        if (homeAdDialog != null && homeAdDialog.isShowing()) {
            homeAdDialog.dismiss();
        }
        if (lehihiDialog != null && lehihiDialog.isShowing()) {
            lehihiDialog.dismiss();
        }
    }

    private void initHeadViews() {
        // Inflated without a parent, so every lookup below goes through headView1 or footView1
        // rather than the fragment's findViewById.
        headView1 = LayoutInflater.from(_mActivity).inflate(R.layout.layout_home_new_head_1, null);
        footView1 = LayoutInflater.from(_mActivity).inflate(R.layout.layout_home_new_foot_1, null);

        mIvUserImage = (CircleImageView) headView1.findViewById(R.id.iv_user_image);
        mLlUnLogin = (LinearLayout) headView1.findViewById(R.id.ll_un_login);
        mLlLogin = (LinearLayout) headView1.findViewById(R.id.ll_login);
        mLlSearch = (LinearLayout) headView1.findViewById(R.id.ll_search);
        mTvUserAccount = (TextView) headView1.findViewById(R.id.tv_user_account);
        mTvGoldAmount = (TextView) headView1.findViewById(R.id.tv_gold_amount);
        mTvRechargeGold = (TextView) headView1.findViewById(R.id.tv_recharge_gold);

        mFlTab1 = (FrameLayout) headView1.findViewById(R.id.fl_tab_1);
        mFlTab2 = (FrameLayout) headView1.findViewById(R.id.fl_tab_2);
        mFlTab3 = (FrameLayout) headView1.findViewById(R.id.fl_tab_3);
        mFlTab4 = (FrameLayout) headView1.findViewById(R.id.fl_tab_4);

        mLlZoneRebate = (LinearLayout) headView1.findViewById(R.id.ll_zone_rebate);
        mLlZoneRecycle = (LinearLayout) headView1.findViewById(R.id.ll_zone_recycle);
        mLlZoneBt = (LinearLayout) headView1.findViewById(R.id.ll_zone_bt);
        mLlZoneMicro = (LinearLayout) headView1.findViewById(R.id.ll_zone_micro);

        mIvReGameImage = (RoundImageView) headView1.findViewById(R.id.iv_re_game_image);
        mTvReGameName = (TextView) headView1.findViewById(R.id.tv_re_game_name);
        mTvReGameType = (TextView) headView1.findViewById(R.id.tv_re_game_type);
        mTvReGameSize = (TextView) headView1.findViewById(R.id.tv_re_game_size);
        mTvReGameTag1 = (TextView) headView1.findViewById(R.id.tv_re_game_tag_1);
        mTvReGameTag2 = (TextView) headView1.findViewById(R.id.tv_re_game_tag_2);
        mTvReGameTag3 = (TextView) headView1.findViewById(R.id.tv_re_game_tag_3);
        mTvReGameDetail = (TextView) headView1.findViewById(R.id.tv_re_game_detail);

        mTvHomeGameTab1 = (TextView) headView1.findViewById(R.id.tv_home_game_tab_1);
        mTvHomeGameTab2 = (TextView) headView1.findViewById(R.id.tv_home_game_tab_2);
        mTvHomeGameTab3 = (TextView) headView1.findViewById(R.id.tv_home_game_tab_3);
        mTvHomeGameTab4 = (TextView) headView1.findViewById(R.id.tv_home_game_tab_4);

        mFlTopLine1 = (FrameLayout) headView1.findViewById(R.id.fl_top_line_1);
        mFlTopLine2 = (FrameLayout) headView1.findViewById(R.id.fl_top_line_2);
        mFlTopLine3 = (FrameLayout) headView1.findViewById(R.id.fl_top_line_3);
        mFlTopLine4 = (FrameLayout) headView1.findViewById(R.id.fl_top_line_4);


        mTvLogin = (TextView) headView1.findViewById(R.id.tv_login);
        mLayoutHomeTips = (FrameLayout) headView1.findViewById(R.id.layout_home_tips);

        // Footer widgets: the more-games link and the banner frame with its image.
        mTvMoreGame = (TextView) footView1.findViewById(R.id.tv_more_game);
        mFlAdView = (FrameLayout) footView1.findViewById(R.id.fl_ad_view);
        mIvAd2 = (BaseImageView) footView1.findViewById(R.id.iv_ad_2);

        //推荐游戏
        mFlRecommended = (FrameLayout) headView1.findViewById(R.id.fl_recommended);
        // Hidden until getHomePageRecommended returns a bean whose ishow is not 0.
        mFlRecommended.setVisibility(View.GONE);

        //锁定游戏视图
        mFlLockViewMicro = (FrameLayout) headView1.findViewById(R.id.fl_lock_view_micro);
        mFlLockViewBT = (FrameLayout) headView1.findViewById(R.id.fl_lock_view_bt);


        // The header ad image opens the same configured destination as the startup dialog, and
        // does nothing when the URL is empty.
        ImageView ivAd = (ImageView) headView1.findViewById(R.id.ad);
        ivAd.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(AppConfig.JIUAO_URL)) {
                AppConfig.jump(_mActivity);
            }
        });

        // Runs after all lookups because it changes the visibility of tabs found above;
        // initListener then registers clicks, including on views this call has hidden.
        setLockView();
        initListener();
    }

    // 设置游戏锁定显示
    private void setLockView() {
        // 锁定小微游戏
        if (ConstantValue.isMicroGameHide()) {
            // The micro zone button stays clickable, and toGameZone answers it with a toast while
            // micro games are hidden.
            mFlLockViewMicro.setVisibility(View.VISIBLE);
            mTvHomeGameTab4.setVisibility(View.GONE);
            mFlTopLine4.setVisibility(View.GONE);
        }

        // 锁定变态游戏
        if (ConstantValue.isBTGameHide()) {
            // INVISIBLE keeps the zone button's place in the row; its underline becomes GONE,
            // which clearViewsStatus then leaves untouched.
            mLlZoneBt.setVisibility(View.INVISIBLE);
            mLlZoneBt.setEnabled(false);
            // The first shortcut tab is hidden along with BT games, and refresh() then selects
            // category tab 1 instead of tab 3.
            mFlTab1.setVisibility(View.GONE);
            mTvHomeGameTab3.setVisibility(View.GONE);
            mFlTopLine3.setVisibility(View.GONE);
        }

        // 锁定邀请好友
        if (ConstantValue.isInviteHide()) {
            // Only the invite shortcut depends on this flag.
            mFlTab2.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // Every header, footer and tab view registered here is dispatched by id in onClick.
        mIvUserImage.setOnClickListener(this);
        mTvGoldAmount.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);

        mTvRechargeGold.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);

        mFlTab1.setOnClickListener(this);
        mFlTab2.setOnClickListener(this);
        mFlTab3.setOnClickListener(this);
        mFlTab4.setOnClickListener(this);

        mLlZoneRebate.setOnClickListener(this);
        mLlZoneRecycle.setOnClickListener(this);
        mLlZoneBt.setOnClickListener(this);
        mLlZoneMicro.setOnClickListener(this);

        mTvHomeGameTab1.setOnClickListener(this);
        mTvHomeGameTab2.setOnClickListener(this);
        mTvHomeGameTab3.setOnClickListener(this);
        mTvHomeGameTab4.setOnClickListener(this);

        mTvMoreGame.setOnClickListener(this);

        // setRecommendedValue replaces this listener with its own lambda once a recommendation is
        // shown.
        mTvReGameDetail.setOnClickListener(this);

        mLayoutHomeTips.setOnClickListener(this);
    }

    // 推荐游戏
    private void setRecommendedValue(HomeAdBean bean) {
        // A null bean leaves the card in its current state, which is GONE until a shown
        // recommendation arrives.
        if (bean == null) {
            return;
        }
        // ishow 0 hides the card; any other value shows it.
        if (bean.getIshow() == 0) {
            mFlRecommended.setVisibility(View.GONE);
            return;
        }
        mFlRecommended.setVisibility(View.VISIBLE);
        mIvReGameImage.loadImageDefault(bean.getGameicon());
        mTvReGameName.setText(bean.getGamename());
        mTvReGameType.setText(bean.getGenre_name());
        // The size gets an "M" suffix, for example 120 becomes "120M".
        mTvReGameSize.setText(bean.getFsize() + "M");

        // All three tags are hidden first so tags from an earlier bean disappear when the new one
        // has fewer.
        mTvReGameTag1.setVisibility(View.GONE);
        mTvReGameTag2.setVisibility(View.GONE);
        mTvReGameTag3.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getFuli1())) {
            mTvReGameTag1.setVisibility(View.VISIBLE);
            mTvReGameTag1.setText(Utils.getTextByLine(bean.getFuli1(), maxTagLength));
        }
        if (!TextUtils.isEmpty(bean.getFuli2())) {
            mTvReGameTag2.setVisibility(View.VISIBLE);
            mTvReGameTag2.setText(Utils.getTextByLine(bean.getFuli2(), maxTagLength));
        }
        if (!TextUtils.isEmpty(bean.getFuli3())) {
            mTvReGameTag3.setVisibility(View.VISIBLE);
            mTvReGameTag3.setText(Utils.getTextByLine(bean.getFuli3(), maxTagLength));
        }

        // The lambda captures this bean; toGameDetail picks the detail page from its type and
        // opens it with its cid.
        mTvReGameDetail.setOnClickListener(v -> toGameDetail(bean.getType(), bean.getCid()));
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initListener by view id.
        switch (v.getId()) {
            case R.id.iv_user_image:
                userImage();
                break;
            case R.id.tv_login:
                checkLogin();
                break;
            case R.id.tv_recharge_gold:
                rechargeGold();
                break;
            case R.id.iv_search:
            case R.id.ll_search:
                ivSearch();
                break;

            // The first shortcut opens the strategy page and then calls readHomeTips.
            case R.id.fl_tab_1:
                ppStrategy();
                readHomeTips();
                break;
            case R.id.fl_tab_2:
                inviteFriend();
                break;
            case R.id.fl_tab_3:
                serverList();
                break;
            case R.id.fl_tab_4:
                kefuCenter();
                break;

            //游戏专区
            case R.id.ll_zone_rebate:
            case R.id.ll_zone_recycle:
            case R.id.ll_zone_bt:
            case R.id.ll_zone_micro:
                toGameZone(v);
                break;

            // The four category tabs share homeGameTab, which highlights one and loads its list.
            case R.id.tv_home_game_tab_1:
            case R.id.tv_home_game_tab_2:
            case R.id.tv_home_game_tab_3:
            case R.id.tv_home_game_tab_4:
                homeGameTab(v);
                break;

            case R.id.tv_more_game:
                moreGame();
                break;

            case R.id.layout_home_tips:
                readHomeTips();
                break;
            default:
                break;
        }
    }


    private void readHomeTips() {
    }

    //点击头像
    public void userImage() {
        // The picture dialog is shown only when checkLogin returns true; the host activity is cast
        // to MainActivity to show it.
        if (checkLogin()) {
            ((MainActivity) _mActivity).showPicImageDialog();
        }
    }

    //搜游戏
    public void ivSearch() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, SearchGameFragment.newInstance(false));
    }

    //金币充值
    public void rechargeGold() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new GoldRechargeFragment());
    }

    //泡泡攻略
    public void ppStrategy() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new PaopaoSrategyFragment());
    }


    //邀请好友
    public void inviteFriend() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new InviteFriendFragment());
    }


    //开服表
    public void serverList() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new OpenServerFragment());
    }


    //客服中心
    public void kefuCenter() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new KeFuFragment());
    }


    //跳转到游戏专区
    public void toGameZone(View v) {
        // Each zone opens GameCenterFragment on its own tab constant; hidden zones show a toast
        // instead.
        switch (v.getId()) {
            case R.id.ll_zone_rebate:  // 返利游戏
                FragmentHolderActivity.startFragmentInActivity(_mActivity, GameCenterFragment.newInstance(GameCenterFragment.TAB_REBATE_GAME));
                break;
            case R.id.ll_zone_recycle:  // 交易中心
                FragmentHolderActivity.startFragmentInActivity(_mActivity, GameCenterFragment.newInstance(GameCenterFragment.TAB_RECYCLE_GAME));
                break;

            case R.id.ll_zone_bt: // 变态游戏
                // While BT games are hidden this button is also disabled by setLockView, so this
                // branch is reached only when the flag changes after startup.
                if (!ConstantValue.isBTGameHide()) {
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, GameCenterFragment.newInstance(GameCenterFragment.TAB_BT_GAME));
                } else {
                    UIHelper.showToast("敬请期待");
                }
                break;
            case R.id.ll_zone_micro: // 小微专区
                if (!ConstantValue.isMicroGameHide()) {
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, GameCenterFragment.newInstance(GameCenterFragment.TAB_MICRO_GAME));
                }else {
                    UIHelper.showToast("敬请期待");
                }
                break;
            default:
                break;
        }
    }

    //首页 分类标签选中
    public void homeGameTab(View v) {
        // All four tabs are reset first so exactly one stays highlighted.
        clearViewsStatus();
        switch (v.getId()) {
            case R.id.tv_home_game_tab_1: //返利
                // The list request uses the tab number (1 to 4), while typeTab keeps a separate
                // code for moreGame.
                typeTab = 6;
                mTvHomeGameTab1.setTextColor(Color.parseColor("#FF5756"));
                mFlTopLine1.setVisibility(View.VISIBLE);
                doGameListTab(1);
                break;
            case R.id.tv_home_game_tab_2: //交易
                typeTab = 4;
                mTvHomeGameTab2.setTextColor(Color.parseColor("#FF5756"));
                mFlTopLine2.setVisibility(View.VISIBLE);
                doGameListTab(2);
                break;
            case R.id.tv_home_game_tab_3: //变态
                typeTab = 5;
                mTvHomeGameTab3.setTextColor(Color.parseColor("#FF5756"));
                mFlTopLine3.setVisibility(View.VISIBLE);
                doGameListTab(3);
                break;
            case R.id.tv_home_game_tab_4: //小微
                typeTab = 7;
                mTvHomeGameTab4.setTextColor(Color.parseColor("#FF5756"));
                mFlTopLine4.setVisibility(View.VISIBLE);
                doGameListTab(4);
                break;
            default:
                break;
        }
    }

    /**
     * Loads a tab's games from listMap, or requests them when nothing usable is stored for that
     * tab.
     */
    private void doGameListTab(int type) {
        List<GameInfoBean> list = listMap.get(type);
        // An empty or null stored list also triggers a request, so a tab whose last reply had no
        // games asks again each time it is selected.
        if (list == null || list.size() == 0) {
            // Sends {lastest=1, limit=15, type=<tab>}; the reply is stored under the same key in
            // listMap.
            getIndexGame(type, "lastest", "1", 15);
        } else {
            // Cached results replace the adapter's contents without a network call.
            mIndexAdapter.clear();
            mIndexAdapter.addAll(list);
            mIndexAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns all four tabs to their unselected text colour and hides their underlines.
     */
    private void clearViewsStatus() {
        mTvHomeGameTab1.setTextColor(Color.parseColor("#333333"));
        mTvHomeGameTab2.setTextColor(Color.parseColor("#333333"));
        mTvHomeGameTab3.setTextColor(Color.parseColor("#333333"));
        mTvHomeGameTab4.setTextColor(Color.parseColor("#333333"));
        // Underlines made GONE by setLockView stay GONE; the others become INVISIBLE so the tab
        // row keeps its spacing.
        if (mFlTopLine1.getVisibility() != View.GONE) {
            mFlTopLine1.setVisibility(View.INVISIBLE);
        }
        if (mFlTopLine2.getVisibility() != View.GONE) {
            mFlTopLine2.setVisibility(View.INVISIBLE);
        }
        if (mFlTopLine3.getVisibility() != View.GONE) {
            mFlTopLine3.setVisibility(View.INVISIBLE);
        }
        if (mFlTopLine4.getVisibility() != View.GONE) {
            mFlTopLine4.setVisibility(View.INVISIBLE);
        }
    }

    // 更多游戏
    public void moreGame() {
        // Before any tab has been selected the link does nothing.
        if (typeTab == -1) {
            return;
        }
        FragmentHolderActivity.startFragmentInActivity(_mActivity, GameCenterFragment.newInstance(typeTab));
    }

    /**
     * 观察者对象通知的方法
     *
     * @param o
     * @param arg
     */
    @Override
    public void update(Observable o, Object arg) {
        // arg is cast directly, so notifications must carry a UserInfoBean or null; null shows the
        // logged-out card.
        UserInfoBean userInfo = (UserInfoBean) arg;
        // setHeadPortrait runs first so targetFileAvatar points at the new user's file before the
        // card is redrawn.
        setHeadPortrait();
        updateUser(userInfo);
    }

    private void updateUser(UserInfoBean userInfoBean) {
        // Logged-out state: the login prompt, the default avatar and no recharge button.
        if (userInfoBean == null) {
            mLlUnLogin.setVisibility(View.VISIBLE);
            mLlLogin.setVisibility(View.GONE);
            mIvUserImage.setImageResource(R.mipmap.ic_new_header_login);
            mTvRechargeGold.setVisibility(View.GONE);
        } else {

            mLlLogin.setVisibility(View.VISIBLE);
            mLlUnLogin.setVisibility(View.GONE);
            mTvRechargeGold.setVisibility(View.VISIBLE);
            // The default image is set first and replaced below only if a saved avatar file
            // decodes.
            mIvUserImage.setImageResource(R.mipmap.ic_new_header_login);
            mTvUserAccount.setText(Utils.hideTelNum(userInfoBean.getUsername()));
            mTvGoldAmount.setText(userInfoBean.getGold());

            try {
                // Same file name pattern as setHeadPortrait, built from the username.
                File targetFileAvatar2 = new File(CacheManager.getInstance().getImageDir(), userInfoBean.getUsername() + "_image_headPortrait.jpg");
                // BitmapFactory.decodeFile returns null for a missing or unreadable file, which
                // leaves the default avatar in place.
                Bitmap bitmap = BitmapFactory.decodeFile(targetFileAvatar2.getPath());
                if (bitmap != null) {
                    mIvUserImage.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 跳转游戏详情
    public void goGameDetail(GameInfoBean gameInfoBean) {
        // A null item is ignored; otherwise the same search page as a hot-grid click opens.
        if (gameInfoBean == null)
            return;

        FragmentHolderActivity.startFragmentInActivity(_mActivity, SearchGameFragment.newInstance(gameInfoBean.getGameid(), gameInfoBean.getGamename()));
    }


    //游戏列表
    private void getIndexGame(int type, String sortKey, String sortOrder, int pageSize) {
        // A TreeMap keeps the keys sorted, for example {is_hot=1, limit=6} or {lastest=1,
        // limit=15, type=2}.
        Map<String, String> params = new TreeMap<>();
        params.put(sortKey, sortOrder);
        // Type 0 means no type filter and is used only for the hot request.
        if (0 != type) {
            params.put("type", String.valueOf(type));
        }
        params.put("limit", String.valueOf(pageSize));

        // The first subscribeOn runs the request on the io scheduler; the second, placed after
        // doOnSubscribe, makes loading() run on the main thread, and results are observed on the
        // main thread.
        addSubscrebe(RetrofitManager.build().getGameListNew(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading())
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Loading and the refresh spinner are ended on success here and on failure in
                    // the error handler.
                    loadingComplete();
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            // The reply is routed by sortKey: "is_hot" fills the grid and any
                            // other key fills the category list.
                            if ("is_hot".equals(sortKey)) {
                                if (bean.getData() != null) {
                                    // Stored as a LinkedList so the LinkedList cast in initList
                                    // succeeds on the next launch.
                                    LinkedList<GameInfoBean> list = new LinkedList<>();
                                    list.addAll(bean.getData());
                                    AppCacheUtils.getInstance(FileUtils.getHomeDir().getPath(), "homePageCache").put(HotGameCacheKey, list);
                                }
                                // The grid is cleared even when data is null, so an empty reply
                                // shows no hot games.
                                mHotAdapter.clear();
                                if (bean.getData() != null) {
                                    mHotAdapter.addAll(bean.getData());
                                }
                                mHotAdapter.notifyDataSetChanged();
                            } else if ("lastest".equals(sortKey)) {
                                // Only type 1 is written to disk, so initList shows type-1 games
                                // at startup whichever tab refresh() selects first.
                                if (1 == type && bean.getData() != null) {
                                    LinkedList<GameInfoBean> list = new LinkedList<>();
                                    list.addAll(bean.getData());
                                    AppCacheUtils.getInstance(FileUtils.getHomeDir().getPath(), "homePageCache").put(IndexGameCacheKey, list);
                                }
                                // The reply is stored even when data is null; doGameListTab then
                                // treats that entry as empty and requests it again.
                                listMap.put(type, bean.getData());
                                mIndexAdapter.clear();
                                if (bean.getData() != null) {
                                    mIndexAdapter.addAll(bean.getData());
                                }
                                mIndexAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-OK reply shows the server message and leaves both adapters as
                            // they were.
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, e -> {
                    // On failure the previous list contents stay and the exception message is
                    // shown as a toast.
                    e.printStackTrace();
                    loadingComplete();
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }

    private void getAd() {
        // Unlike getIndexGame there is no doOnSubscribe, so this request does not call loading()
        // itself.
        addSubscrebe(RetrofitManager.build().getHomeAd()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadingComplete();
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            if (bean.getData() != null) {
                                // The ConstantValue.isDebugHomeAD flag selects which of the two ad
                                // entries is shown.
                                if (ConstantValue.isDebugHomeAD) {
                                    doShowAdDialog(bean.getData().getCeshi());
                                } else {
                                    doShowAdDialog(bean.getData().getZhengshi());
                                }
                            }
                        } else {
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }


    private void getHomePageRecommended() {
        // Fills the recommended-game card in the header, or hides it when the reply has no data.
        addSubscrebe(RetrofitManager.build()
                .getHomePageRecommended()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadingComplete();
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            if (bean.getData() != null) {
                                setRecommendedValue(bean.getData());
                            } else {
                                // A reply without data hides the card.
                                mFlRecommended.setVisibility(View.GONE);
                            }
                        } else {
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }

    private void getHomeBannerInfo() {
        // Fills the footer banner, or hides it when the reply has no data.
        addSubscrebe(RetrofitManager.build()
                .getHomeBannerInfo()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadingComplete();
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            HomeBannerInfoBean data = bean.getData();
                            if (data != null) {
                                mFlAdView.setVisibility(View.VISIBLE);
                                //1: 显示网络图片并可点击跳转，否则显示本地图片且不能点击
                                if (data.getIshow() == 1) {
                                    // ishow 1 loads the remote image with a default placeholder,
                                    // and clicks open the configured destination only when the URL
                                    // is non-empty.
                                    mIvAd2.loadImageNoFade(data.getImgurl(), R.mipmap.icon_default_land);
                                    mFlAdView.setOnClickListener(v -> {
                                        if (!TextUtils.isEmpty(AppConfig.JIUAO_URL)) {
                                            AppConfig.jump(_mActivity);
                                        }
                                    });
                                } else {
                                    // Any other ishow shows a local image and removes the listener
                                    // set by an earlier refresh.
                                    mIvAd2.loadLocalImage(R.mipmap.img_ad2_1);
                                    mFlAdView.setOnClickListener(null);
                                }
                            } else {
                                // A reply without data hides the banner.
                                mFlAdView.setVisibility(View.GONE);
                            }
                        } else {
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }

    public void doShowAdDialog(final HomeAdBean bean) {
        if (bean == null) {
            return;
        }
        // Only ishow 1 shows the dialog; other values do nothing.
        if (1 == bean.getIshow()) {
            showHomeAdDialog(bean);
        }
    }

    public void showHomeAdDialog(HomeAdBean bean) {
        // The dialog is built and filled only on the first call, so later calls show it again with
        // the first bean's text, image and click target.
        if (homeAdDialog == null) {
            // Sized to the full screen width and height and centred.
            homeAdDialog = new CommonDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_home_ad, null),
                    ScreenUtils.getScreenWidth(_mActivity), ScreenUtils.getScreenHeight(_mActivity), Gravity.CENTER);

            // Outside taps don't close it, so it is closed only by the close icon or the action
            // button.
            homeAdDialog.setCanceledOnTouchOutside(false);

            homeAdDialog.findViewById(R.id.iv_closed).setOnClickListener(v -> {
                if (homeAdDialog != null && homeAdDialog.isShowing()) {
                    homeAdDialog.dismiss();
                }
            });
            TextView tvTitle = (TextView) homeAdDialog.findViewById(R.id.tv_title);
            tvTitle.setText(bean.getTitle());

            TextView tvAdName = (TextView) homeAdDialog.findViewById(R.id.tv_ad_name);
            // The description is parsed as HTML before display.
            tvAdName.setText(Html.fromHtml(bean.getDes()));

            TextView tvButton = (TextView) homeAdDialog.findViewById(R.id.tv_button);
            tvButton.setText(bean.getButton());

            BaseImageView ivGameImage = (BaseImageView) homeAdDialog.findViewById(R.id.iv_game_image);
            ivGameImage.loadImageDefault(bean.getImgurl());


            // The button closes the dialog and then opens the detail page for the captured bean.
            homeAdDialog.findViewById(R.id.tv_button).setOnClickListener(v -> {
                if (homeAdDialog != null && homeAdDialog.isShowing()) {
                    homeAdDialog.dismiss();
                }

                toGameDetail(bean.getType(), bean.getCid());
            });
        }

        homeAdDialog.show();
    }

    /**
     * Picks the detail page by the type string "1" to "4"; any other value, including null, opens
     * nothing.
     */
    private void toGameDetail(String type, String id) {
        AbstractGameDetailFragment fragment = null;
        if ("1".equals(type)) {  //普游
            fragment = GameDetailFragment.newInstance(String.valueOf(id));
        } else if ("2".equals(type)) {//回收
            fragment = GameRecycleDetailFragment.newInstance(String.valueOf(id));
        } else if ("3".equals(type)) {//变态
            fragment = GameBTDetailFragment.newInstance(String.valueOf(id));
        } else if ("4".equals(type)) {//小微
            fragment = MicroGameFragment.newInstance(String.valueOf(id));
        }

        // With no matching type the click does nothing.
        if (fragment != null)
            FragmentHolderActivity.startFragmentInActivity(_mActivity, fragment);
    }


    /**
     * 相册 或 拍照 返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2000 is the album or camera result. The picture is read back from
        // targetFileAvatar, so nothing updates if no user has logged in.
        super.onActivityResult(requestCode, resultCode, data);
        //相册 或 拍照 返回
        if (ConstantValue.REQ_CROP == requestCode) {
            //图片地址
            if (data != null && targetFileAvatar != null) {
                // Reads the picture back from targetFileAvatar; this runs only when the result
                // intent is non-null and a user has logged in since the fragment was created.
                Bitmap bitmap = BitmapFactory.decodeFile(targetFileAvatar.getPath());
                if (bitmap != null) {
                    mIvUserImage.setImageBitmap(bitmap);
                }
                // Calls getUserInfo, the same call bindView makes at startup, after the new image
                // is shown.
                getUserInfo();
            }
        }
    }

}
