/*
 * Shows the detail page for one game, identified by the "cid" argument, and runs three flows from
 * it: downloading or opening the game, recharging a game account, and browsing gifts and FAQ.
 * bindView reads the cid, inflates the three tab pages and asks the base class for the game
 * detail; setViewValue then fills the header and pages, records client_type and the download URL,
 * and loads the user's past recharge accounts. On the recharge tab, edits are debounced through
 * mHandler into a first-pay check whose answer feeds setAmount, and the price shown there is what
 * the pay dialog and payOrder use. The order is checkOrder, then the pay-way dialog or a countdown
 * warning dialog, then payOrder, then doPay, with the Alipay result coming back to mHandler. The
 * fragment observes UserInfoModle and MessageModel from bindView until onDestroy.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.expandablelayout.library.ExpandableLayout;
import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.adapter.ViewPagerAdapter;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.db.MessageDb;
import com.quavizo.xiaomashouyou.event.JumpEvent;
import com.quavizo.xiaomashouyou.model.MessageModel;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.ApkInfo;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.model.bean.CardInfoBean;
import com.quavizo.xiaomashouyou.model.bean.ClientDetailInfoBean;
import com.quavizo.xiaomashouyou.model.bean.PayInfoBean;
import com.quavizo.xiaomashouyou.model.bean.PlatAccountBean;
import com.quavizo.xiaomashouyou.model.bean.QQGroupBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.net.utils.AppUtils;
import com.quavizo.xiaomashouyou.pay.alipay.AliPayInstance;
import com.quavizo.xiaomashouyou.pay.alipay.Result;
import com.quavizo.xiaomashouyou.pay.wechat.WeChatMethod;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.ui.activity.H5WebActivity;
import com.quavizo.xiaomashouyou.ui.holder.AccountPicHolder;
import com.quavizo.xiaomashouyou.ui.holder.GameGiftHolder;
import com.quavizo.xiaomashouyou.utils.ApkUtils;
import com.quavizo.xiaomashouyou.utils.AppCacheUtils;
import com.quavizo.xiaomashouyou.utils.MD5Utils;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.KeyboardUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.BadgeView;
import com.quavizo.xiaomashouyou.widget.CommonDialog;
import com.quavizo.xiaomashouyou.widget.CustomScrollView;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements Observer so that update() hears about login changes (to reload history accounts) and
 * message changes (to refresh the unread badge).
 */
public class GameDetailFragment extends AbstractGameDetailFragment implements Observer {

    /**
     * Values that payWay can take; payOrder turns ALIPAY, WECHAT and BILL into the server codes
     * "1", "3" and "5", and NOPAY into an empty string.
     */
    private static final int PAYWAY_NOPAY = 0;
    private static final int PAYWAY_ALIPAY = 1;
    private static final int PAYWAY_WECHAT = 2;
    private static final int PAYWAY_BILL = 3;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.btn_play)
    Button btnPlay;
    @BindView(R.id.btn_pay_way)
    Button btnPay;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.scroll)
    CustomScrollView nestedScrollView;
    @BindView(R.id.ll_message)
    View llMessage;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.gameIconIV)
    BaseImageView gameIconIV;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_game_platform)
    TextView tvGamePlatform;
    @BindView(R.id.tv_game_size)
    TextView tvGameSize;
    @BindView(R.id.tv_discount_description_1)
    TextView tvDiscountDescription1;
    @BindView(R.id.tv_discount_description_2)
    TextView tvDiscountDescription2;
    @BindView(R.id.ll_layout_order)
    View ll_layout_order;
    /**
     * These page views come from the separately inflated tab layouts, not from ButterKnife, so
     * they are looked up by hand in bindView() after initViewPager inflates the pages.
     */
    private BaseImageView ivDes1, ivDes2, ivDes3;
    private TextView tvDes;
    private RecyclerView recyclerView;
    private ImageView mIvNoData;
    private CustomScrollView root;
    private TextView tvCurrency, tvCurrency2;
    private EditText etAccount;
    private TextView tvHistoryAccount;
    private EditText etAmount;
    private TextView tvValueAmount;
    private TextView tvChargeDiscount;
    private TextView tvChargeDescription;
    private TextView tvRealAmount;
    private TextView tvRealAmountDescription;
    private LinearLayout layoutFAQ;
    /**
     * Tab pages by index: 0 is the introduction, 1 is the recharge form and 2 is the gift list, in
     * the same order as the tab_game_detail titles.
     */
    private View[] viewPagers;
    /**
     * Created lazily by setMessageUnreadCount the first time it is needed, then reused.
     */
    BadgeView badgeView;
    CommonDialog accountDialog;
    private RecyclerView mRecyclerView;
    /**
     * Every FAQ row, kept so that expanding one row can collapse all the others.
     */
    private List<ExpandableLayout> expandableLayoutList;
    /**
     * Filled by getKefuList; stays null until that request succeeds, and the warning dialog and
     * the join-group link only use it when it is non-null.
     */
    private QQGroupBean qqGroupBean;
    /**
     * Each dialog is built the first time it is shown and reused after that, so content set while
     * building it is not refreshed on later shows.
     */
    private CommonDialog payWayDialog, discountDialog, currencyDialog;
    private CommonDialog downloadTipDialog;
    private CommonDialog orderWarnDialog;
    private TextView tvPayGameName;
    private TextView tvClientName;
    private TextView tvGameAccount;
    private TextView tvAmount;
    private TextView tvOrderPayAmount;
    private TextView tvBalance;
    private TextView tvTimeCountDown;
    private FrameLayout flAlipay, flWechat, flBalance;
    private LinearLayout llButtons, llCountDown;
    private Button btnPayConfirm,btnConfirm,btnCancel;
    private TextView tvJoinGroup,tvGroup;

    private ImageView ivClosed;

    private BaseRecyclerAdapter mAdapter;
    private BaseRecyclerAdapter mAccountAdapter;
    /**
     * Backing list for mAccountAdapter; setHisAccountStatus fills it before the account dialog
     * exists, and initAccountDialog hands it to the adapter.
     */
    private List<PlatAccountBean> accountList;

    /**
     * The selected payment method; showPayWayDialog resets it to NOPAY each time, so the user has
     * to pick again for every order.
     */
    private int payWay = PAYWAY_NOPAY;
    /**
     * "1" means an Android download and "3" means a web game; it stays empty until setViewValue
     * runs, and while empty setPlayBtn leaves the button label alone.
     */
    private String client_type = "";
    /**
     * Key used for every downloadManager lookup; set from the detail bean in setViewValue and
     * again in play().
     */
    private String gameDownloadUrl = "";
    //网络请求订单号
    private String out_trade_no;

    /**
     * Puts the cid into the arguments bundle, where bindView reads it back to request the game
     * detail.
     */
    public static GameDetailFragment newInstance(String cid) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the invite-friend screen.
     */
    @OnClick(2131296565)
    public void share() {
        start(new InviteFriendFragment());
    }

    /**
     * Opens the customer-service screen.
     */
    @OnClick(2131296469)
    public void kefu() {
        start(new KeFuFragment());
    }

    /**
     * Opens the message list, but only after checkLogin passes.
     */
    @OnClick(2131296473)
    public void message() {
        if(checkLogin()){
            start(new MessageFragment());
        }
    }

    /**
     * Bound click handler with an empty body.
     */
    @OnClick(2131296685)
    public void discount() {

    }

    /**
     * Hands off to JumpEvent.jumpDownLoad; bindView sets the label of this same button through
     * JumpEvent.setTextForOpen.
     */
    @OnClick(2131296351)
    public void btnPayWay() {
        JumpEvent.jumpDownLoad(_mActivity);
    }

    /**
     * Handles the main play button. It checks that the detail and URL are usable and that the user
     * is logged in, then branches on client_type. For Android games it starts a new download,
     * opens the download manager, opens the installed app, installs the file, or restarts the
     * task, depending on the existing download record. For web games it opens the URL in the
     * in-app browser.
     */
    @OnClick(2131296352)
    public void play() {
        // Nothing to act on until setViewValue has delivered the detail bean.
        if (detailInfoBean == null) {
            return;
        }
        gameDownloadUrl = detailInfoBean.getDownload_url();
        if (TextUtils.isEmpty(gameDownloadUrl)) {
            UIHelper.showToast("下载链接为空");
            return;
        }
        if (!(gameDownloadUrl.startsWith("https://") || gameDownloadUrl.startsWith("http://"))) {
            UIHelper.showToast("下载链接没有以http或https开头");
            return;
        }
        // Both the download and the web-game branch need a logged-in user; checkLogin decides what
        // happens otherwise.
        if (checkLogin()) {
            //安卓游戏
            if ("1".equals(client_type)) {
                // A null record means this URL was never queued, so a new task is created;
                // otherwise the existing task's state decides the action.
                DownloadInfo downloadInfo = downloadManager.getDownloadInfo(gameDownloadUrl);
                if (downloadInfo == null) {
                    GetRequest request = OkHttpUtils.get(gameDownloadUrl);
                    // The saved file name joins the platform name, game name, cid and
                    // AppUtils.getTgid() with underscores and adds ".apk", for example
                    // "Plat_Game_12_7.apk" for cid 12 and tgid 7.
                    downloadManager.addTask(detailInfoBean.getPlat_name() + "_" + detailInfoBean.getGamename() + "_" + detailInfoBean.getCid() + "_" + AppUtils.getTgid() + ".apk", gameDownloadUrl, request, null);
                    // Stores the detail bean in the download cache keyed by the raw URL, next to
                    // the new task.
                    AppCacheUtils.getInstanceDown().put(gameDownloadUrl, detailInfoBean);
                    //提示下载
                    showDownloadTips();
                    // Listener for the new task, kept in the downloadListener field: progress
                    // updates the button text, and finishing refreshes the button and starts
                    // installation.
                    downloadManager.getDownloadInfo(gameDownloadUrl).setListener(downloadListener = new DownloadListener() {
                        @Override
                        public void onProgress(DownloadInfo downloadInfo) {
                            refresh(downloadInfo);
                        }

                        @Override
                        public void onFinish(DownloadInfo downloadInfo) {
                            setPlayBtn();
                            installApk(downloadInfo);
                        }

                        // onError takes no action, so the button only changes on the next progress
                        // event or the next setPlayBtn call.
                        @Override
                        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

                        }
                    });
                    //下载记录
                    addClientGame();
                } else {
                    // 下载状态：0、2、3、5 进入下载管理，4 已完成
                    switch (downloadInfo.getState()) {
                        // Unfinished, paused, errored or not-started tasks all send the user to
                        // the download manager instead of acting here.
                        case DownloadManager.NONE:
                        case DownloadManager.DOWNLOADING:
                        case DownloadManager.PAUSE:
                        case DownloadManager.ERROR:
                            start(new DownloadManageFragment());
                            break;
                        // For a finished task, the order is: open the installed app, else install
                        // the file if it is still on disk, else download it again.
                        case DownloadManager.FINISH:
                            String packageName = null;
                            // The package name comes from an ApkInfo cached under the MD5 of the
                            // download URL; with no entry, packageName stays null and the open
                            // branch is skipped.
                            ApkInfo apkInfo = (ApkInfo) AppCacheUtils.getInstanceDown().getObject(MD5Utils.encode(downloadInfo.getUrl()));
                            if (apkInfo != null) {
                                packageName = apkInfo.getPackageName();
                            }
                            // ApkUtils.isAvailable must confirm the package is installed before it
                            // is opened; an empty name falls through to the file check.
                            if (!TextUtils.isEmpty(packageName) && (ApkUtils.isAvailable(_mActivity, packageName))) {
                                ApkUtils.open(_mActivity, packageName);
                            } else if (new File(downloadInfo.getTargetPath()).exists()) {
                                installApk(downloadInfo);
                            } else {
                                // The downloaded file is gone, so the same task is restarted and
                                // given a fresh listener, letting this fragment follow the new
                                // progress and install when it finishes.
                                downloadManager.restartTask(downloadInfo.getUrl());
                                downloadInfo.setListener(downloadListener = new DownloadListener() {
                                    @Override
                                    public void onProgress(DownloadInfo downloadInfo) {
                                        refresh(downloadInfo);
                                    }

                                    @Override
                                    public void onFinish(DownloadInfo downloadInfo) {
                                        setPlayBtn();
                                        installApk(downloadInfo);
                                    }

                                    @Override
                                    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

                                    }
                                });
                                showDownloadTips();
                            }
                            break;
                    }
                }
            } else if ("3".equals(client_type)) {
                //页游
                H5WebActivity.goToWebActivity(_mActivity, gameDownloadUrl, detailInfoBean.getGamename(), true);
                //下载记录
                addClientGame();
            }
        }
    }

    /**
     * Lifecycle entry point. The order matters: cid must be read before getClientInfo uses it, and
     * initViewPager must run before initList, because initList needs the gift RecyclerView that
     * initViewPager finds.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {
        //获取参数
        if (getArguments() != null) {
            // Without arguments, cid keeps its inherited value and that value is what gets
            // requested.
            cid = getArguments().getString("cid");
        }
        // The title bar gets its fixed game-detail title here.
        initActionBackBarAndTitle("游戏详情");

        nestedScrollView.setFillViewport(true);
        // Inflates the three tab pages and binds their views; the page views are null until this
        // returns.
        initViewPager();
        initList();

        // Asynchronous; the result ends up in setViewValue, which is where client_type and
        // gameDownloadUrl are set.
        getClientInfo(cid);

        getKefuList();

        setMessageUnreadCount();

        // Registered here and removed in onDestroy, so update() is only called while this fragment
        // exists.
        UserInfoModle.getInstance().addObserver(this);
        MessageModel.getInstance().addObserver(this);
        // Inherited download-button setup.
        setDownButton();

        // Sets the label of btnPay, whose click goes to JumpEvent.jumpDownLoad.
        JumpEvent.setTextForOpen(btnPay, _mActivity);
    }

    /**
     * Updates the unread-message badge from the local MessageDb, and only for a logged-in user;
     * when nobody is logged in the badge keeps whatever state it had.
     */
    private void setMessageUnreadCount() {
        if(badgeView == null){
            initBadgeView();
        }
        //个人登录
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            int unreadMessageCount = MessageDb.getInstance().getUnreadMessageCount();
            // Counts above nine are capped as text, so 12 shows "9+", while 5 goes through
            // setBadgeCount.
            if (unreadMessageCount > 9) {
                badgeView.setText("9+");
            } else {
                badgeView.setBadgeCount(unreadMessageCount);
            }
            // A count of zero hides the badge entirely instead of showing "0".
            badgeView.setVisibility(unreadMessageCount == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds the badge once: white 10sp text anchored to the message icon container, and hidden
     * until setMessageUnreadCount decides to show it.
     */
    private void initBadgeView() {
        badgeView = new BadgeView(_mActivity);
        badgeView.setBackgroundResource(R.drawable.drawable_circles_stroke_more);
        badgeView.setBackgroundResource(R.drawable.drawable_circles_stroke);
        badgeView.setTextColor(Color.parseColor("#FFFFFF"));
        badgeView.setTextSize(10);
        // setTargetView attaches the badge to llMessage, which must already be bound by
        // ButterKnife.
        badgeView.setTargetView(llMessage);
        badgeView.setVisibility(View.GONE);
    }

    /**
     * Observer callback for both singletons; the type of the observable decides which refresh
     * runs.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof UserInfoModle) {
            // Reloads history accounts only when the notification carries data and the game detail
            // is loaded, because the platform id comes from detailInfoBean.
            if (data != null && detailInfoBean != null) {
                getHistoryAccount(detailInfoBean.getPlat_id());
            }
        }
        // Any message-model change recomputes the badge from the database.
        if (observable instanceof MessageModel) {
            setMessageUnreadCount();
        }
    }

    /**
     * Downloads can progress while the fragment is off screen, so the button label is re-derived
     * when it becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        setPlayBtn();
    }

    /**
     * Removes the observers added in bindView, so the singletons stop calling a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoModle.getInstance().deleteObserver(this);
        MessageModel.getInstance().deleteObserver(this);
    }

    /**
     * Fragments that are hidden and shown do not get onResume, so the button is refreshed here as
     * well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setPlayBtn();
        }
    }

    /**
     * Fills the whole page from the server detail. The base implementation runs first; then
     * client_type and gameDownloadUrl are recorded before setPlayBtn reads them, and the
     * history-account request, header, discount texts, screenshots, description, currency labels
     * and gift list are filled.
     */
    @Override
    public void setViewValue(ClientDetailInfoBean clientDetailInfoBean) {
        super.setViewValue(clientDetailInfoBean);
        // Must be assigned before setPlayBtn runs further down, or the button would be labelled
        // for the previous type.
        client_type = clientDetailInfoBean.getClient_type();
        //更新历史账号列表
        getHistoryAccount(clientDetailInfoBean.getPlat_id());
        gameIconIV.loadImageDefault(clientDetailInfoBean.getGameicon());
        tvGameName.setText(clientDetailInfoBean.getGamename());
        tvGameType.setText(clientDetailInfoBean.getGenre_name());
        tvGamePlatform.setText(clientDetailInfoBean.getPlat_name());
        // Color.parseColor throws on text it cannot parse; the exception is caught, so a bad
        // colour only leaves the platform label in its default colour.
        if (!TextUtils.isEmpty(clientDetailInfoBean.getPlat_color())) {
            try {
                tvGamePlatform.setTextColor(Color.parseColor(clientDetailInfoBean.getPlat_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Android games show their size with an "M" suffix in gray; any other type shows a fixed
        // web-game label in blue.
        if ("1".equals(clientDetailInfoBean.getClient_type())) {
            //安卓
            tvGameSize.setText(clientDetailInfoBean.getFsize() + "M");
            tvGameSize.setTextColor(mContext.getResources().getColor(R.color.text_color_light_gray));
        } else {
            tvGameSize.setText("手机页游");
            tvGameSize.setTextColor(mContext.getResources().getColor(R.color.color_blue));
        }
        // Copied from the bean so that setPlayBtn and refresh look up the download record under
        // this URL.
        gameDownloadUrl = clientDetailInfoBean.getDownload_url();
        //下载链接
        Logger.e("gameDownloadUrl:" + gameDownloadUrl);
        setPlayBtn();

        // Both descriptions are HTML templates: the first takes the first-pay discount, and the
        // second takes the normal discount, the demarcation amount and the discount below it.
        String discountText1 = String.format(_mActivity.getResources().getString(R.string.game_discount_description_1), clientDetailInfoBean.getF_pay_discount());
        String discountText2 = String.format(_mActivity.getResources().getString(R.string.game_discount_description_2), clientDetailInfoBean.getN_pay_discount(), clientDetailInfoBean.getDemarcation(), clientDetailInfoBean.getDe_discount());

        tvDiscountDescription1.setText(Html.fromHtml(discountText1));
        tvDiscountDescription2.setText(Html.fromHtml(discountText2));

        // Before any account is checked, the recharge form shows the first-pay discount.
        tvChargeDiscount.setText(clientDetailInfoBean.getF_pay_discount());

        //游戏截图
        if (!TextUtils.isEmpty(clientDetailInfoBean.getGameshoot1())) {
            ivDes1.loadImageDefault(clientDetailInfoBean.getGameshoot1());
        } else {
            ivDes1.loadLocalImage(R.mipmap.icon_default_vertical);
        }
        if (!TextUtils.isEmpty(clientDetailInfoBean.getGameshoot2())) {
            ivDes2.loadImageDefault(clientDetailInfoBean.getGameshoot2());
        } else {
            ivDes2.loadLocalImage(R.mipmap.icon_default_vertical);
        }
        if (!TextUtils.isEmpty(clientDetailInfoBean.getGameshoot3())) {
            ivDes3.loadImageDefault(clientDetailInfoBean.getGameshoot3());
        } else {
            ivDes3.loadLocalImage(R.mipmap.icon_default_vertical);
        }
        // mUrls is inherited and receives all three screenshot URLs in order, empty ones included,
        // so index 0 to 2 always matches ivDes1 to ivDes3.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        mUrls.clear();
        mUrls.add(clientDetailInfoBean.getGameshoot1());
        mUrls.add(clientDetailInfoBean.getGameshoot2());
        mUrls.add(clientDetailInfoBean.getGameshoot3());

        //游戏简介
        tvDes.setText(clientDetailInfoBean.getGamedes());

        tvCurrency.setText(clientDetailInfoBean.getPlat_currency());
        tvCurrency2.setText("关于" + clientDetailInfoBean.getPlat_currency());

        // A non-empty card list replaces the adapter's contents and hides the no-data image;
        // otherwise the image is shown.
        if (clientDetailInfoBean.getCardlist() != null && clientDetailInfoBean.getCardlist().size() > 0) {
            mIvNoData.setVisibility(View.GONE);
            mAdapter.clear();
            mAdapter.addAll(clientDetailInfoBean.getCardlist());
            mAdapter.notifyDataSetChanged();
        } else {
            // platIdContains picks which no-gift image is shown for this platform.
            if(clientDetailInfoBean.platIdContains(clientDetailInfoBean.getPlat_id())){
                //商务返利
                mIvNoData.setImageResource(R.mipmap.img_no_gift);
            }else{
                //非商务
                mIvNoData.setImageResource(R.mipmap.img_no_gift_2);
            }
            mIvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置  去玩/开始玩
     */
    private void setPlayBtn() {
        // Sets the play button label without starting anything. Android games either mirror the
        // existing download state through refresh or show "download"; web games show "start
        // playing"; other types leave the button unchanged.
        if (detailInfoBean == null) {
            return;
        }

        // Same "1"/"3" split as play(), so the label and the click action agree.
        if ("1".equals(client_type)) {
            //安卓游戏
            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(gameDownloadUrl);
            // A download record only counts for a logged-in user; logged out, the button always
            // offers a new download.
            if (downloadInfo != null && UserInfoModle.getInstance().getUserInfo() != null) {
                refresh(downloadInfo);
            } else {
                btnPlay.setText("下载");
                btnPlay.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_download), null, null, null);
            }
        } else if ("3".equals(client_type)) {
            //页游
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Web games have no download state, so the icon is removed and a fixed label is used.
            btnPlay.setText("开始玩");
        }
    }

    /**
     * 刷新播放按钮状态
     *
     * @param info
     */
    private void refresh(DownloadInfo info) {
        // Download callbacks can arrive after the view is gone; both guards stop it from touching
        // a null record or an unbound button.
        if (info == null) {
            return;
        }
        if (btnPlay == null) {
            return;
        }

        // Same three-way split as the FINISH case in play(): installed shows "open", file on disk
        // shows "install", and anything else shows "download" again.
        if (info.getState() == DownloadManager.FINISH) {
            String packageName = null;
            // The package name is read from the cached ApkInfo under the MD5 of the URL, as in
            // play().
            ApkInfo apkInfo = (ApkInfo) AppCacheUtils.getInstanceDown().getObject(MD5Utils.encode(info.getUrl()));
            if (apkInfo != null) {
                packageName = apkInfo.getPackageName();
            }
            // Only a non-empty package name that ApkUtils reports as installed gets the "open"
            // label.
            if (!TextUtils.isEmpty(packageName) && (ApkUtils.isAvailable(_mActivity, packageName))) {
                btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                btnPlay.setText("打开");
            } else if (new File(info.getTargetPath()).exists()) {
                btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                btnPlay.setText("安装");
            } else {
                btnPlay.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_download), null, null, null);
                btnPlay.setText("下载");
            }
        } else if (info.getState() == DownloadManager.DOWNLOADING) {
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnPlay.setText("正在下载");
        } else if (info.getState() == DownloadManager.PAUSE || info.getState() == DownloadManager.NONE) {
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnPlay.setText("暂停中");
        } else if (info.getState() == DownloadManager.ERROR) {
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnPlay.setText("下载出错");
        }
    }

    /**
     * Builds the tab pager from the three inflated pages and wires the tab strip. Switching pages
     * hides the keyboard and shows the bottom order bar only on the first page.
     */
    private void initViewPager() {
        String[] tabs = getResources().getStringArray(R.array.tab_game_detail);
        // The array is sized from the tab titles, but indices 0 to 2 are filled directly below, so
        // at least three titles are required.
        viewPagers = new View[tabs.length];
        // Inflated with a null parent; the pager adapter attaches the views later.
        viewPagers[1] = LayoutInflater.from(_mActivity).inflate(R.layout.layout_game_detail_charge, null);
        viewPagers[0] = LayoutInflater.from(_mActivity).inflate(R.layout.layout_game_detail_introduction, null);
        viewPagers[2] = LayoutInflater.from(_mActivity).inflate(R.layout.layout_game_detail_gift, null);
        // Needs all three pages inflated, because it looks up views inside each of them.
        bindView();

        // The adapter pairs each page with its title in array order.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewPagers, Arrays.asList(tabs));

        mViewPager.setAdapter(viewPagerAdapter);
        // Links the tabs to the pager; the explicit setTabsFromPagerAdapter call afterwards takes
        // its titles from the same adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(viewPagerAdapter);
        // Only onPageSelected does work; the other two callbacks are left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the recharge page with its EditTexts focused would otherwise keep the
                // keyboard open.
                KeyboardUtils.hideSoftInput(_mActivity);
                // ll_layout_order is visible only on page 0 and gone on every other page.
                ll_layout_order.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the introduction page.
        mViewPager.setCurrentItem(0);
    }

    /**
     * Finds the child views of the three pages and attaches their listeners. It runs once from
     * initViewPager and ends by building the FAQ list on the recharge page.
     */
    private void bindView() {
        // 礼包
        recyclerView = (RecyclerView) viewPagers[2].findViewById(R.id.recyclerView);
        mIvNoData = (ImageView) viewPagers[2].findViewById(R.id.iv_no_data);
        // 简介
        ivDes1 = (BaseImageView) viewPagers[0].findViewById(R.id.iv_des_1);
        ivDes2 = (BaseImageView) viewPagers[0].findViewById(R.id.iv_des_2);
        ivDes3 = (BaseImageView) viewPagers[0].findViewById(R.id.iv_des_3);
        tvDes = (TextView) viewPagers[0].findViewById(R.id.tv_des);
        // Screenshot clicks go to this fragment's onClick, which passes them to the base class.
        ivDes1.setOnClickListener(this);
        ivDes2.setOnClickListener(this);
        ivDes3.setOnClickListener(this);
        // 充值
        root = (CustomScrollView) viewPagers[1].findViewById(R.id.root);
        tvCurrency = (TextView) viewPagers[1].findViewById(R.id.tv_currency);
        tvCurrency2 = (TextView) viewPagers[1].findViewById(R.id.tv_currency2);
        etAccount = (EditText) viewPagers[1].findViewById(R.id.et_account);
        tvHistoryAccount = (TextView) viewPagers[1].findViewById(R.id.tv_history_account);
        etAmount = (EditText) viewPagers[1].findViewById(R.id.et_amount);
        tvValueAmount = (TextView) viewPagers[1].findViewById(R.id.tv_value_amount);
        tvChargeDiscount = (TextView) viewPagers[1].findViewById(R.id.tv_charge_discount);
        tvChargeDescription = (TextView) viewPagers[1].findViewById(R.id.tv_charge_description);
        tvRealAmount = (TextView) viewPagers[1].findViewById(R.id.tv_real_amount);
        tvRealAmountDescription = (TextView) viewPagers[1].findViewById(R.id.tv_real_amount_description);

        layoutFAQ = (LinearLayout) viewPagers[1].findViewById(R.id.layout_faq);
        // Account and amount share one watcher, so editing either one restarts the same debounced
        // recalculation.
        etAccount.addTextChangedListener(textWatcher);
        etAmount.addTextChangedListener(textWatcher);
        // Focusing either field collapses the app bar, giving the form more room above the
        // keyboard.
        etAccount.setOnFocusChangeListener(focusChangeListener);
        etAmount.setOnFocusChangeListener(focusChangeListener);
        // The history-account list needs a login; showHisAccountPop then opens it only if there
        // are entries.
        tvHistoryAccount.setOnClickListener(view -> {
            if (checkLogin()) {
                showHisAccountPop();
            }
        });
        // Underlines the "about currency" link text; a click opens the currency dialog.
        tvCurrency2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCurrency2.setOnClickListener(view -> {
            showCurrencyDialog();
        });
        // Adds the FAQ rows to layoutFAQ on the recharge page.
        setFAQList();
    }


    /**
     * 初始化充值常见问题
     */
    private void setFAQList() {
        // Builds one expandable row per entry in faq_a_list, paired by index with faq_q_list, so
        // the question array must be at least as long as the answer array.
        expandableLayoutList = new ArrayList<>();
        String[] faqQList = mContext.getResources().getStringArray(R.array.faq_q_list);
        String[] faqAList = mContext.getResources().getStringArray(R.array.faq_a_list);

        // Each row is inflated separately and added to layoutFAQ with full width.
        for (int index = 0; index < faqAList.length; index++) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.item_faq_row, null);
            ExpandableLayout row = (ExpandableLayout) view.findViewById(R.id.row);
            // The index tag is set first, but the tag_first entry below is what the expand handler
            // reads back.
            row.setTag(index);
            expandableLayoutList.add(row);
            TextView tv_question = (TextView) view.findViewById(R.id.tv_question);
            TextView tv_answer = (TextView) view.findViewById(R.id.tv_answer);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_arrow);
            // Keeps the row's arrow icon on the row so the expand handler can swap it without
            // another lookup.
            row.setTag(R.id.tag_first, imageView);
            tv_question.setText(faqQList[index]);
            tv_answer.setText(Html.fromHtml(faqAList[index]));
            // Expand/collapse handler. Expanding collapses every other row, collapses the app bar,
            // and scrolls the page to the bottom. Either way the arrow is swapped between down and
            // right.
            row.setOnExpandListener2((onExp, v) -> {
                // Expects the callback to pass the row itself; any other view becomes null.
                ExpandableLayout expandableLayout = (v != null && v instanceof ExpandableLayout) ? (ExpandableLayout) v : null;
                if (onExp) {
                    // Comparing by reference skips the row that was just opened, so at most one
                    // answer is open at a time.
                    for (ExpandableLayout temp : expandableLayoutList) {
                        if (temp != null) {
                            if (expandableLayout != temp) {
                                temp.hide();
                            }
                        }
                    }
                    // Collapsing the app bar gives the opened answer more vertical space.
                    app_bar.setExpanded(false, true);
                    // The scroll waits for the row's animation duration plus 50 ms; scrolling
                    // earlier would stop short of the still-growing content.
                    mHandler.postDelayed(() -> root.fullScroll(View.FOCUS_DOWN),
                            row.getDuration() + 50);
                }
                ((ImageView) expandableLayout.getTag(R.id.tag_first)).setImageResource(onExp ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_right);
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutFAQ.addView(view, layoutParams);
        }
    }

    /**
     * Creates the gift list adapter with an empty list, which setViewValue fills later; tapping a
     * gift opens its usage through showGiftUsage.
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        List<CardInfoBean> list = new ArrayList<>();
        // The fragment is stored on the adapter under tag_first, where GameGiftHolder can get hold
        // of it.
        mAdapter = new BaseRecyclerAdapter<>(list, R.layout.item_game_gift, GameGiftHolder.class).setTag(R.id.tag_first, this);
        recyclerView.setAdapter(mAdapter);
        // Ignores taps whose item is not a CardInfoBean.
        mAdapter.setmOnItemClickListener((v, layoutPosition, item) -> {
            if (item != null && item instanceof CardInfoBean) {
                CardInfoBean bean = (CardInfoBean) item;
                showGiftUsage(bean);
            }
        });
    }

    /**
     * 获取历史充值账号
     *
     * @param platId
     */
    private void getHistoryAccount(String platId) {
        // Loads the recharge accounts this user has used on the platform for this game, and only
        // when logged in. Success goes to setHisAccountStatus; a server refusal or a network error
        // becomes a toast.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            // Sends username, token, platform id and the current cid; the subscription is
            // registered through addSubscrebe.
            addSubscrebe(RetrofitManager.build().getHistoryAccount(username, token, platId, cid)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                                // Clears the loading state before the result is checked, so it
                                // also ends when the server refuses.
                                loadingComplete();
                                if (baseBean != null) {
                                    if (baseBean.isStateOK()) {
                                        setHisAccountStatus(baseBean.getData());
                                    } else {
                                        UIHelper.showToast(baseBean.getMsg());
                                    }
                                }
                            },
                            throwable -> {
                                throwable.printStackTrace();
                                loadingComplete();
                                Logger.e("onError:" + throwable.getMessage());
                                UIHelper.showToast(throwable.getMessage());
                            }
                    ));
        }
    }

    /**
     * 更改历史充值账号
     *
     * @param list
     */
    private void setHisAccountStatus(List<PlatAccountBean> list) {
        // Applies a fetched account list and recolours the history link. Any non-null list, even
        // an empty one, turns the link blue with the blue icon; a null list turns it gray.
        if (accountList == null) {
            accountList = new ArrayList<>();
        }
        // A missing list leaves the existing entries untouched and only turns the link gray.
        if (list != null) {
            // Once the account dialog exists its adapter owns the data, so it is refreshed
            // directly.
            if (mAccountAdapter != null && mAccountAdapter.getData() != null) {
                mAccountAdapter.clear();
                mAccountAdapter.addAll(list);
                mAccountAdapter.notifyDataSetChanged();
            } else {
                // Before the dialog exists only accountList is filled; initAccountDialog hands it
                // to the adapter later.
                accountList.clear();
                accountList.addAll(list);
            }
            // Blue text and blue arrow mean accounts were returned.
            tvHistoryAccount.setTextColor(Color.parseColor("#4989ff"));
            tvHistoryAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, _mActivity.getResources().getDrawable(R.mipmap.blue_xtb), null);
        } else {
            // Gray text and gray arrow mean no list came back.
            tvHistoryAccount.setTextColor(Color.parseColor("#b4b4b4"));
            tvHistoryAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, _mActivity.getResources().getDrawable(R.mipmap.huis_xtb), null);
        }
    }

    /**
     * 检测账号是否首充
     *
     * @param account
     */
    private void checkAccountFirstPay(String account) {
        // Asks the server whether this game account has recharged before for the current cid, and
        // passes the is_first_pay flag to setAmount so the right discount is used.
        addSubscrebe(RetrofitManager.build().checkAccountFirstPay(cid, account)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                            loadingComplete();
                            if (baseBean != null) {
                                if (baseBean.isStateOK()) {
                                    // Success without data leaves the amounts as they were.
                                    if (baseBean.getData() != null) {
                                        setAmount(baseBean.getData().getIs_first_pay());
                                    }
                                } else {
                                    UIHelper.showToast(baseBean.getMsg());
                                }
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            Logger.e("onError:" + throwable.getMessage());
                            UIHelper.showToast(throwable.getMessage());
                        }
                ));
    }

    /**
     * 游戏充值
     */
    private void payOrder() {
        // Places the recharge order using the current account text, payWay code and raw amount
        // text, then hands a successful answer to doPay. It reads the logged-in user without a
        // null check, so callers must ensure a login first.
        String account = etAccount.getText().toString().trim();
        String payWayStr = "";
        // Maps the UI choice to the server code; NOPAY matches no case and leaves the code empty.
        switch (payWay) {
            case PAYWAY_ALIPAY:
                payWayStr = "1";
                break;
            case PAYWAY_WECHAT:
                payWayStr = "3";
                break;
            case PAYWAY_BILL:
                payWayStr = "5";
                break;
        }
        // The amount is sent exactly as typed, untrimmed, not the discounted price shown in the
        // form.
        String amount = etAmount.getText().toString();
        // getUserInfo() is dereferenced directly, so this needs a logged-in user, which the
        // confirm button checks.
        String username = UserInfoModle.getInstance().getUserInfo().getUsername();
        String token = UserInfoModle.getInstance().getUserInfo().getToken();
        // The request carries username, token, cid, game account, pay-way code and amount.
        addSubscrebe(RetrofitManager.build().payOrder(username, token, cid, account, payWayStr, amount)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                            loadingComplete();
                            if (baseBean != null) {
                                if (baseBean.isStateOK()) {
                                    // Only a successful order reaches doPay; failures stay in the
                                    // open pay dialog with a toast.
                                    doPay(baseBean);
                                } else {
                                    UIHelper.showToast(baseBean.getMsg());
                                }
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            loadingComplete();
                            Logger.e("onError:" + throwable.getMessage());
                            UIHelper.showToast(throwable.getMessage());
                        }
                ));
    }

    /**
     * 判断是否可以下单
     *
     * @param plat_id
     * @param username
     */
    private void checkOrder(String plat_id, String username) {
        // Asks the server whether an order can be placed for this game account on this platform. A
        // success opens the pay-way dialog, state "warn" opens the countdown warning dialog, and
        // any other refusal is a toast.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username2 = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            // username2 is the logged-in app user, sent with the token; the username parameter is
            // the game account being checked.
            addSubscrebe(RetrofitManager.build().checkOrder(username2, token, plat_id, username)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                                if (baseBean != null) {
                                    if (baseBean.isStateOK()) {
                                        // Allowed: go straight to choosing a payment method.
                                        showPayWayDialog();
                                    } else {
                                        // "warn" is the only non-OK state that still leads toward
                                        // payment, through the warning dialog's confirm button.
                                        if ("warn".equals(baseBean.getState())) {
                                            showOrderWarnDialog();
                                        } else {
                                            UIHelper.showToast(baseBean.getMsg());
                                        }
                                    }
                                }
                            },
                            throwable -> {
                                throwable.printStackTrace();
                                Logger.e("onError:" + throwable.getMessage());
                            }
                    ));
        }
    }

    /**
     * 删除历史账号
     *
     * @param clientname
     * @param plat_id
     */
    final void delHistoryAccount(String clientname, String plat_id) {
        // Removes a saved game account for this platform and, on success, reloads the list so the
        // dialog and link colour reflect the removal.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            addSubscrebe(RetrofitManager.build().delHistoryAccount(username, token, clientname, plat_id)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                                if (baseBean != null) {
                                    if (baseBean.isStateOK()) {
                                        UIHelper.showToast("账号删除成功");
                                        // The reload needs the platform id from the loaded detail,
                                        // so nothing is reloaded before it arrives.
                                        if (detailInfoBean != null)
                                            getHistoryAccount(detailInfoBean.getPlat_id());
                                    } else {
                                        UIHelper.showToast(baseBean.getMsg());
                                    }
                                }
                            },
                            throwable -> {
                                throwable.printStackTrace();
                                Logger.e("onError:" + throwable.getMessage());
                                UIHelper.showToast(throwable.getMessage());
                            }
                    ));
        }
    }

    /**
     * getKefuList
     */
    private void getKefuList() {
        // Fetches the customer-service data once from bindView and keeps only its question_zone
        // group, which the order warning dialog shows and lets the user join.
        addSubscrebe(RetrofitManager.build().getKefuList()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                            loadingComplete();
                            if (baseBean != null && baseBean.isStateOK()) {
                                if (baseBean.getData() != null) {
                                    // A missing data block leaves qqGroupBean null, which the
                                    // dialog code checks for.
                                    qqGroupBean = baseBean.getData().getQuestion_zone();
                                }
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            loadingComplete();
                            Logger.e("onError:" + throwable.getMessage());
                            UIHelper.showToast(throwable.getMessage());
                        }
                ));
    }
    //================================================================

    View.OnFocusChangeListener focusChangeListener = (view, b) -> {
        // Only gaining focus collapses the app bar; losing focus does nothing.
        if (b) {
            app_bar.setExpanded(false, true);
        }
    };

    /**
     * Debounce for the recharge form, shared by both EditTexts; only afterTextChanged does work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Cancels any pending check first, so typing "100" quickly runs one check 500 ms after
            // the last key instead of three.
            mHandler.removeCallbacks(runnable);
            // The delay runs on the shared mHandler, which also receives the Alipay result
            // messages.
            mHandler.postDelayed(runnable, 500);
        }
    };

    /**
     * Debounced recalculation. A non-empty account is checked on the server before setAmount runs;
     * an empty account is priced as a first recharge right away.
     */
    Runnable runnable = () -> {
        String string = etAccount.getText().toString().trim();
        // Trimmed, so an account of only spaces counts as empty.
        if (!TextUtils.isEmpty(string)) {
            checkAccountFirstPay(string);
        } else {
            // "1" selects the first-pay discount branch in setAmount.
            setAmount("1");
        }
    };

    /**
     * Recomputes the recharge summary from the amount field and the first-pay flag. The discount
     * is on a ten-point scale, so the real price is amount × discount / 10. It returns early
     * before the detail bean arrives, because the discounts and demarcation come from it.
     */
    private void setAmount(String is_first_pay) {
        if (detailInfoBean == null) {
            return;
        }
        //金额,实际金额,折扣，是否首充，分界点
        String strAmount = etAmount.getText().toString().trim();
        // An empty amount is priced as 0, so all three results show zero.
        if (TextUtils.isEmpty(strAmount)) {
            strAmount = "0";
        }
        float amount = Float.parseFloat(strAmount);
        float realAmount;
        float discount = 0;
        String chargeDescription = "";
        // The demarcation amount splits non-first recharges into the lower-priced small tier and
        // the normal tier.
        float demarcation = Float.parseFloat(detailInfoBean.getDemarcation());

        // The small-amount note is hidden by default and shown again only in the below-demarcation
        // branch.
        tvChargeDescription.setVisibility(View.GONE);
        // First recharge uses f_pay_discount whatever the amount; a flag other than "1" or "0"
        // leaves discount at 0, which makes the real amount 0.
        if ("1".equals(is_first_pay)) {
            //首充
            discount = Float.parseFloat(detailInfoBean.getF_pay_discount());
        } else if ("0".equals(is_first_pay)) {
            // Not first recharge: a positive amount below the demarcation uses de_discount and
            // shows a note. For example, with demarcation 50 and de_discount 9, an amount of 30
            // gives 27.00 with 3.00 saved. Zero or amounts at or above the demarcation use
            // n_pay_discount, so 100 at discount 8 gives 80.00 with 20.00 saved.
            if (amount > 0 && amount < demarcation) {
                //小于分界点，特定折扣
                discount = Float.parseFloat(detailInfoBean.getDe_discount());
                tvChargeDescription.setVisibility(View.VISIBLE);
                chargeDescription = "（当前金额小于" + detailInfoBean.getDemarcation() + "元，折扣" + detailInfoBean.getDe_discount() + "折)";
                tvChargeDescription.setText(chargeDescription);
            } else {
                //非首充，大于分界点，正常折扣
                discount = Float.parseFloat(detailInfoBean.getN_pay_discount());
            }
        }

        //计算
        realAmount = (amount) * (discount / 10);
        //最终金额
        String str_realAmount = String.format("%.2f", realAmount);
        //已优惠金额
        String str_des_realAmount = "（已优惠¥" + String.format("%.2f", amount - realAmount) + "元）";

        // Shows the typed amount, the discount used, the price rounded to two decimals, and the
        // amount saved; showPayWayDialog later copies tvRealAmount as the price to pay.
        tvValueAmount.setText(String.valueOf(Integer.parseInt(strAmount)));
        tvChargeDiscount.setText(String.valueOf(discount));
        tvRealAmount.setText(str_realAmount);
        tvRealAmountDescription.setText(str_des_realAmount);
    }


    /**
     * Shows the discount explanation dialog. It is built once, and its three texts are filled with
     * the platform currency only if the detail bean had loaded when it was first built.
     */
    public void showDiscount() {
        // Both the close icon and the confirm button just dismiss the dialog.
        if (discountDialog == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_discount, null);
            int width = ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24);
            discountDialog = new CommonDialog(_mActivity, view, width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            ButterKnife.findById(discountDialog, R.id.iv_closed).setOnClickListener(view1 -> {
                if (discountDialog != null && discountDialog.isShowing()) {
                    discountDialog.dismiss();
                }
            });

            ButterKnife.findById(discountDialog, R.id.btn_confirm).setOnClickListener(view1 -> {
                if (discountDialog != null && discountDialog.isShowing()) {
                    discountDialog.dismiss();
                }
            });

            // With no detail at first creation the texts stay as inflated, and later shows do not
            // fill them.
            if (detailInfoBean != null) {
                ((TextView) ButterKnife.findById(discountDialog, R.id.tv_1)).setText(String.format(_mActivity.getResources().getString(R.string.discount_tv_1), detailInfoBean.getPlat_currency()));
                ((TextView) ButterKnife.findById(discountDialog, R.id.tv_2)).setText(String.format(_mActivity.getResources().getString(R.string.discount_tv_2), detailInfoBean.getPlat_currency()));
                ((TextView) ButterKnife.findById(discountDialog, R.id.tv_3)).setText(String.format(_mActivity.getResources().getString(R.string.discount_tv_3), detailInfoBean.getPlat_currency()));
            }
        }
        // Every call after the first only shows the existing dialog.
        discountDialog.show();
    }

    /**
     * Seconds left on the order-warning countdown; orderWarnRunnable counts it down and resets it
     * to 10 when it finishes.
     */
    public int warnCountDown = 10;

    /**
     * Opens the order summary and payment-method dialog. It starts a balance refresh, clears the
     * previous method and copies the account, amount and computed price from the recharge form.
     * Views and listeners are wired only when the dialog is first built; the contents are
     * refreshed on every call.
     */
    public void showPayWayDialog() {
        // Asynchronous; the cached balance is shown first and replaced when the response arrives.
        getUserInfoGame();
        if (payWayDialog == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_payway, null);
            int width = ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24);
            payWayDialog = new CommonDialog(_mActivity, view, width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            tvPayGameName = (TextView) payWayDialog.findViewById(R.id.tv_game_name);
            tvClientName = (TextView) payWayDialog.findViewById(R.id.tv_client_name);
            tvGameAccount = (TextView) payWayDialog.findViewById(R.id.tv_game_account);
            tvAmount = (TextView) payWayDialog.findViewById(R.id.tv_amount);
            tvOrderPayAmount = (TextView) payWayDialog.findViewById(R.id.tv_order_pay_amount);
            flAlipay = (FrameLayout) payWayDialog.findViewById(R.id.fl_alipay);
            flWechat = (FrameLayout) payWayDialog.findViewById(R.id.fl_wechat);
            flBalance = (FrameLayout) payWayDialog.findViewById(R.id.fl_balance);
            tvBalance = (TextView) payWayDialog.findViewById(R.id.tv_balance);
            btnPayConfirm = (Button) payWayDialog.findViewById(R.id.btn_pay_confirm);
            ivClosed = (ImageView) payWayDialog.findViewById(R.id.iv_closed);
            ivClosed.setOnClickListener(view1 -> {
                if (payWayDialog != null && payWayDialog.isShowing()) {
                    payWayDialog.dismiss();
                }
            });
            flAlipay.setOnClickListener(payWayClickListener);
            flWechat.setOnClickListener(payWayClickListener);
            flBalance.setOnClickListener(payWayClickListener);
            // Confirm requires a login, then places the order with whatever method payWay
            // currently holds.
            btnPayConfirm.setOnClickListener(view1 -> {
                if (checkLogin())
                {
                    // The button stays disabled for 2000 ms, so repeated taps within that time
                    // cannot call payOrder again.
                    btnPayConfirm.setEnabled(false);
                    mHandler.postDelayed(() -> btnPayConfirm.setEnabled(true),2000);
                    payOrder();
                }
            });
        }


        // Reads the cached gold without a null check, so this dialog needs a logged-in user.
        String balance = UserInfoModle.getInstance().getUserInfo().getGold();
        tvBalance.setText("¥" + balance);

        // Nothing is preselected; all three method tiles show as unselected.
        clearPayWay();

        if (detailInfoBean != null) {
            tvPayGameName.setText(detailInfoBean.getGamename());
            tvClientName.setText(detailInfoBean.getPlat_name());
            // An unparseable platform colour is caught and the name keeps its default colour.
            try {
                tvClientName.setTextColor(Color.parseColor(detailInfoBean.getPlat_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Copies the values the form currently shows, so the summary matches the last
            // setAmount run, which may lag behind the amount field by the 500 ms debounce.
            String strAmount = etAmount.getText().toString().trim();
            String strAccount = etAccount.getText().toString().trim();
            String strRealAmount = tvRealAmount.getText().toString().trim();

            tvGameAccount.setText(strAccount);
            tvAmount.setText(strAmount + detailInfoBean.getPlat_currency());
            tvOrderPayAmount.setText(strRealAmount + "元");
        }

        payWayDialog.show();

    }

    /**
     * Refreshes the logged-in user's total_pay, gold and intergral on the cached user object and
     * updates the balance label if the pay dialog has been built.
     */
    private void getUserInfoGame() {
        // Skipped entirely when nobody is logged in.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            addSubscrebe(RetrofitManager.build().getUserInfo(username, token)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                                loadingComplete();
                                if (baseBean != null) {
                                    if (baseBean.isStateOK()) {
                                        //更新用户信息
                                        if (baseBean.getData() != null) {
                                            // Changes the fields of the existing cached user
                                            // object rather than replacing it.
                                            UserInfoModle.getInstance().getUserInfo().setTotal_pay(baseBean.getData().getTotal_pay());
                                            UserInfoModle.getInstance().getUserInfo().setGold(baseBean.getData().getGold());
                                            UserInfoModle.getInstance().getUserInfo().setIntergral(baseBean.getData().getIntergral());
                                            // tvBalance exists only after showPayWayDialog has
                                            // built its dialog.
                                            if (tvBalance != null) {
                                                tvBalance.setText("¥" + baseBean.getData().getGold());
                                            }
                                        }
                                    } else {
                                        UIHelper.showToast(baseBean.getMsg());
                                    }
                                }
                            },
                            throwable -> {
                                throwable.printStackTrace();
                                loadingComplete();
                                Logger.e("onError:" + throwable.getMessage());
                                UIHelper.showToast(throwable.getMessage());
                            }
                    ));
        }
    }

    /**
     * Dialog shown after a download is queued or restarted; confirm dismisses it and opens the
     * download manager, cancel only dismisses.
     */
    @Override
    public void showDownloadTips() {
        // Built once and reused, like the other dialogs.
        if (downloadTipDialog == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_download_tip, null);
            int width = ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24);
            downloadTipDialog = new CommonDialog(_mActivity, view, width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            // Confirm dismisses first, then opens the download manager screen.
            ButterKnife.findById(downloadTipDialog, R.id.btn_confirm).setOnClickListener(view1 -> {
                if (downloadTipDialog != null && downloadTipDialog.isShowing()) {
                    downloadTipDialog.dismiss();
                }
                //跳转至游戏管理
                start(new DownloadManageFragment());
            });

            // Cancel leaves the download running and keeps the user on this page.
            ButterKnife.findById(downloadTipDialog, R.id.btn_cancel).setOnClickListener(view1 -> {
                if (downloadTipDialog != null && downloadTipDialog.isShowing()) {
                    downloadTipDialog.dismiss();
                }
            });
        }
        downloadTipDialog.show();
    }

    /**
     * Shows the warning that appears before ordering. It cannot be dismissed by touching outside
     * or pressing back, and its buttons stay hidden until the countdown ends. A register-guide
     * link, a join-group link and the group number are added when it is first built.
     */
    public void showOrderWarnDialog() {
        // Views and listeners are wired only when the dialog is first built.
        if(orderWarnDialog == null){
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_order_warn, null);
            int width = ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24);
            orderWarnDialog = new CommonDialog(_mActivity, view, width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // With both cancel paths turned off, the only ways out are the confirm and cancel
            // buttons that the countdown reveals.
            orderWarnDialog.setCanceledOnTouchOutside(false);
            orderWarnDialog.setCancelable(false);

            tvGroup = (TextView) orderWarnDialog.findViewById(R.id.tv_group);
            tvJoinGroup = (TextView) orderWarnDialog.findViewById(R.id.tv_join_group);
            llCountDown = (LinearLayout) orderWarnDialog.findViewById(R.id.ll_count_down);
            tvTimeCountDown = (TextView) orderWarnDialog.findViewById(R.id.tv_time_count_down);
            llButtons = (LinearLayout) orderWarnDialog.findViewById(R.id.ll_buttons);
            btnConfirm = (Button) orderWarnDialog.findViewById(R.id.btn_confirm);
            btnCancel = (Button) orderWarnDialog.findViewById(R.id.btn_cancel);
            TextView tv_account_register = (TextView) orderWarnDialog.findViewById(R.id.tv_account_register);

            tvJoinGroup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_account_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            // Opens the account-registration guide page in the in-app browser.
            tv_account_register.setOnClickListener(view1 -> H5WebActivity.goToWebActivity(
                    _mActivity,
                    "http://m.gamesite.example/index.php/Index/about_account",
                    "注册攻略"));

            tvJoinGroup.setOnClickListener(onClickListener);
            btnConfirm.setOnClickListener(onClickListener);
            btnCancel.setOnClickListener(onClickListener);

            // The group number is set only if getKefuList finished before the dialog was first
            // built; it is not updated later.
            if (qqGroupBean != null) {
                tvGroup.setText(String.valueOf(qqGroupBean.getZ_num()));
            }

        }

        // Starts the countdown at once; the first run drops warnCountDown from 10 to 9.
        mHandler.post(orderWarnRunnable);
        orderWarnDialog.show();
    }

    /**
     * Click handler shared by the warning dialog's buttons and its join-group link.
     */
    View.OnClickListener onClickListener = view -> {
        int id = view.getId();
        switch (id){
            // Confirm opens the pay-way dialog first, then dismisses the warning.
            case R.id.btn_confirm:
                showPayWayDialog();
                if (orderWarnDialog != null && orderWarnDialog.isShowing()) {
                    orderWarnDialog.dismiss();
                }
                break;
            case R.id.btn_cancel:
                if (orderWarnDialog != null && orderWarnDialog.isShowing()) {
                    orderWarnDialog.dismiss();
                }
                break;
            // Joining needs the group key from getKefuList; without it the tap does nothing.
            case R.id.tv_join_group:
                if (qqGroupBean != null) {
                    joinQQGroup(qqGroupBean.getZ_key());
                }
                break;
        }
    };

    /**
     * Countdown for the warning dialog, one step per second on mHandler. It shows 9s down to 0s,
     * then on the next run swaps the countdown for the buttons, so they appear about ten seconds
     * after the dialog opens.
     */
    Runnable orderWarnRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrementing before the check means the first visible value is 9, not 10.
            warnCountDown--;
            // Below zero the countdown is finished: the buttons are shown and the counter reset so
            // the next showing starts again at 10.
            if(warnCountDown < 0){
                llCountDown.setVisibility(View.GONE);
                llButtons.setVisibility(View.VISIBLE);
                // Reset here rather than on dismiss, so a dialog closed during the countdown
                // resumes from where the counter stopped.
                warnCountDown = 10;
                mHandler.removeCallbacks(this);
            }else{
                llCountDown.setVisibility(View.VISIBLE);
                llButtons.setVisibility(View.GONE);
                tvTimeCountDown.setText(warnCountDown+"s");
                // Reposts itself each second until the counter goes below zero.
                mHandler.postDelayed(this,1000);
            }
        }
    };

    /**
     * Builds a QQ deep link with the group key appended URL-encoded, and starts it through the
     * context.
     */
    private void joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws if no app handles the link; the exception is caught and becomes a
        // toast, as the comment below says.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            UIHelper.showToast("未安装手Q或安装的版本不支持");
        }
    }

    /**
     * Shows the saved-account picker, building it on first use; with no adapter entries nothing is
     * shown.
     */
    private void showHisAccountPop() {
        if (accountDialog == null) {
            initAccountDialog();
        }
        // An empty account list, or one not loaded yet, shows nothing and gives no message.
        if (mAccountAdapter != null && mAccountAdapter.getItemCount() > 0) {
            accountDialog.show();
        }
    }

    /**
     * Builds the account-picker dialog around accountList. A tap copies the account into the
     * account field; a long press asks for confirmation before deleting that account on the
     * server.
     */
    private void initAccountDialog() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_game_account, null);
        int width = ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24);
        accountDialog = new CommonDialog(_mActivity, view, width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        mRecyclerView = (RecyclerView) ButterKnife.findById(accountDialog, R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given accountList itself, so entries that setHisAccountStatus put there
        // earlier appear right away.
        mAccountAdapter = new BaseRecyclerAdapter<>(accountList, R.layout.item_layout_game_account, AccountPicHolder.class);
        mRecyclerView.setAdapter(mAccountAdapter);
        // Any tap closes the dialog; only PlatAccountBean items are copied into the field.
        mAccountAdapter.setmOnItemClickListener((v, layoutPosition, item) -> {
            if (item != null && item instanceof PlatAccountBean) {
                PlatAccountBean bean = (PlatAccountBean) item;
                etAccount.setText(bean.getPlat_username());
                // The cursor goes to the end of the filled account, and setting the text also
                // fires the watcher, which starts a first-pay check for the chosen account.
                etAccount.setSelection(etAccount.getText().toString().length());
            }
            if (accountDialog != null && accountDialog.isShowing()) {
                accountDialog.dismiss();
            }
        });
        // Long press opens a yes/no confirmation naming the account.
        mAccountAdapter.setmOnItemLonClickListener((v, layoutPosition, object) -> {
            if (object != null && object instanceof PlatAccountBean) {
                PlatAccountBean bean = (PlatAccountBean) object;
                new MaterialDialog.Builder(_mActivity)
                        .title("提示")
                        .content("是否删除账号：" + bean.getPlat_username())
                        .positiveText("是")
                        .negativeText("否")
                        .callback(new MaterialDialog.Callback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // On yes, both dialogs close before the delete request; the list
                                // reloads when the server confirms.
                                if (accountDialog != null && accountDialog.isShowing()) {
                                    accountDialog.dismiss();
                                }
                                dialog.dismiss();
                                // Deletion needs the platform id from the loaded detail.
                                if (detailInfoBean != null)
                                    delHistoryAccount(bean.getPlat_username(), detailInfoBean.getPlat_id());
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
            }
        });
    }

    /**
     * Explains the platform currency. The title is the "about currency" link text plus a question
     * mark, captured when the dialog is first built.
     */
    private void showCurrencyDialog() {
        // Later calls reuse the dialog, so a changed currency label does not reach its title.
        if (currencyDialog == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_template, null);
            int width = ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24);
            currencyDialog = new CommonDialog(_mActivity, view, width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            ((TextView) ButterKnife.findById(currencyDialog, R.id.tv_title)).setText(tvCurrency2.getText() + "？");
            ((Button) ButterKnife.findById(currencyDialog, R.id.btn_confirm)).setText("知道了");
            // The only button is relabelled and just dismisses.
            ButterKnife.findById(currencyDialog, R.id.btn_confirm).setOnClickListener(view1 -> {
                if (currencyDialog != null && currencyDialog.isShowing()) {
                    currencyDialog.dismiss();
                }
            });
        }
        currencyDialog.show();
    }

    /**
     * Shared by the three method tiles; the tile id selects payWay, and the tile highlights are
     * then redrawn.
     */
    View.OnClickListener payWayClickListener = view -> {
        int id = view.getId();
        switch (id) {
            case R.id.fl_wechat:
                payWay = PAYWAY_WECHAT;
                break;
            case R.id.fl_alipay:
                payWay = PAYWAY_ALIPAY;
                break;
            case R.id.fl_balance:
                payWay = PAYWAY_BILL;
                break;
        }
        // Redraws all three tiles so only the new choice is highlighted.
        checkBoxCheck();
    };

    /**
     * Called each time the pay dialog opens, so a method chosen for an earlier order is never
     * reused silently.
     */
    private void clearPayWay() {
        payWay = PAYWAY_NOPAY;
        checkBoxCheck();
    }

    /**
     * Gives the tile for payWay the selected background and the other two the unselected one;
     * NOPAY leaves all three unselected. It needs the tiles from showPayWayDialog.
     */
    private void checkBoxCheck() {
        if (payWay == PAYWAY_ALIPAY) {
            flAlipay.setBackgroundResource(R.drawable.drawable_payway_select);
            flWechat.setBackgroundResource(R.drawable.drawable_payway_unselect);
            flBalance.setBackgroundResource(R.drawable.drawable_payway_unselect);
        } else if (payWay == PAYWAY_WECHAT) {
            flAlipay.setBackgroundResource(R.drawable.drawable_payway_unselect);
            flWechat.setBackgroundResource(R.drawable.drawable_payway_select);
            flBalance.setBackgroundResource(R.drawable.drawable_payway_unselect);
        } else if (payWay == PAYWAY_BILL) {
            flAlipay.setBackgroundResource(R.drawable.drawable_payway_unselect);
            flWechat.setBackgroundResource(R.drawable.drawable_payway_unselect);
            flBalance.setBackgroundResource(R.drawable.drawable_payway_select);
        } else {
            flAlipay.setBackgroundResource(R.drawable.drawable_payway_unselect);
            flWechat.setBackgroundResource(R.drawable.drawable_payway_unselect);
            flBalance.setBackgroundResource(R.drawable.drawable_payway_unselect);
        }
    }

    /**
     * 支付处理
     *
     * @param baseBean
     */
    private void doPay(BaseBean<PayInfoBean> baseBean) {
        // Alipay keeps the trade number for the result screen and passes the signed pay string to
        // AliPayInstance, which reports back to mHandler.
        if (payWay == PAYWAY_ALIPAY) {
            PayInfoBean payInfoBean = baseBean.getData();
            // Stored in the field because the result arrives later as a message to mHandler, which
            // opens the result screen with it.
            out_trade_no = payInfoBean.getOut_trade_no();
            // mHandler is the receiver for the Alipay result and is handled in its case 1.
            AliPayInstance.getInstance().pay(_mActivity, payInfoBean.getPay_str(), mHandler);
        } else if (payWay == PAYWAY_WECHAT) {
            PayInfoBean payInfoBean = baseBean.getData();
            // WeChat receives the trade number and wx_url from the order answer; out_trade_no is
            // not stored for this path.
            WeChatMethod.getMethod().startPay(_mActivity, payInfoBean.getOut_trade_no(), payInfoBean.getWx_url());
        } else if (payWay == PAYWAY_BILL) {
            // Balance payments are settled by the order call itself, so success is announced here
            // and the user info refreshed through the inherited getUserInfo.
            if (baseBean.isStateOK()) {
                UIHelper.showToast("支付成功。");
                getUserInfo();
            } else {
                UIHelper.showToast(baseBean.getMsg());
            }
        }
        // The pay dialog closes after any method, including NOPAY, where nothing was sent to a
        // payment app.
        if (payWayDialog != null && payWayDialog.isShowing()) {
            payWayDialog.dismiss();
        }
    }

    /**
     * 支付宝支付结果handler
     */
    Handler mHandler = new Handler() {
        // Besides these messages, the same handler runs every delayed task in this fragment: the
        // input debounce, FAQ scrolling, the confirm-button re-enable and the warning countdown.
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 and 2 are handled; other messages fall through to the superclass.
            switch (msg.what) {
                // msg.obj is the raw result string, which Result parses into resultStatus.
                case 1: {
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;

                    // The payment result screen opens for every outcome, before the status toast;
                    // it uses the trade number stored by doPay.
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, PayResultFragment.newInstance(out_trade_no));

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考“支付结果码”
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态)
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                // Shows whatever msg.obj holds, appended to a check-result prefix.
                case 2: {
                    Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
            // Passes every message on to the default handling after the switch.
            super.handleMessage(msg);
        }
    };

    //============================================

    @Override
    protected String getBaseFragmentTag() {
        // Fixed tag naming this discount-game detail screen.
        return "折扣端游戏详情";
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter; all requests are made directly through RetrofitManager.
        return null;
    }

    @Override
    public int getContentLayout() {
        // Root layout holding the app bar, tabs, pager and bottom buttons that ButterKnife binds.
        return R.layout.fragment_game_detail;
    }

    @Override
    public void onClick(View view) {
        // Screenshot image clicks arrive here and go straight to the base class.
        super.onClick(view);
    }
}
