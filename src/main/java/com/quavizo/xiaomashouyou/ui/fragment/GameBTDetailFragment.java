/*
 * Shows the detail page for one game identified by a cid argument, and drives its download,
 * install and open button. bindView reads the cid, binds views, builds the gift and news lists,
 * then calls getClientInfo; setViewValue fills the header, screenshots, tabs, server strip and
 * tags from a ClientDetailInfoBean. play() and refresh() agree on the same state rules: a tracked
 * download is keyed by its URL, and a finished one opens the installed package, installs the file
 * still on disk, or downloads again. setPlayBtn recomputes the button on resume, when the fragment
 * is shown again, and when a download finishes, so the label follows changes made outside this
 * screen.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.event.JumpEvent;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.ApkInfo;
import com.quavizo.xiaomashouyou.model.bean.CardInfoBean;
import com.quavizo.xiaomashouyou.model.bean.ClientDetailInfoBean;
import com.quavizo.xiaomashouyou.net.utils.AppUtils;
import com.quavizo.xiaomashouyou.ui.holder.GameGiftHolder;
import com.quavizo.xiaomashouyou.ui.holder.GameNewsHolder;
import com.quavizo.xiaomashouyou.ui.holder.GameServerHolder;
import com.quavizo.xiaomashouyou.utils.ApkUtils;
import com.quavizo.xiaomashouyou.utils.AppCacheUtils;
import com.quavizo.xiaomashouyou.utils.MD5Utils;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;
import com.quavizo.xiaomashouyou.widget.tag.TagCloudLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameBTDetailFragment extends AbstractGameDetailFragment {

    /**
     * The cid is passed through the arguments Bundle rather than a constructor, so bindView can
     * read it back after the fragment is recreated.
     */
    public static GameBTDetailFragment newInstance(String cid) {
        GameBTDetailFragment fragment = new GameBTDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RoundImageView gameIconIV;
    private TextView tvGameName;
    private TextView tvGameType;
    private TextView tvGameSize;
    private TextView tvGamePlatform;
    private Button btnPlay;
    private LinearLayout llTopIndex;
    private RecyclerView recyclerViewServer;

    private LinearLayout llNewActivity;
    private TextView tvNewActivity;
    private LinearLayout llVipActivity;
    private TextView tvVipActivity;

    private TextView tvWelfare;
    private TextView tvGameGift;
    private TextView tvGameInfo;
    private TextView tvActivity;
    /**
     * The four tab content panes; exactly one is VISIBLE after any call to tab(), the rest are
     * GONE.
     */
    private View tabWelfare, tabGameGift, tabGameBtActivity, tabGameInfo;
    /**
     * Underline indicators, paired as welfare to 1, activity to 2, info to 3 and gift to 4, which
     * is not the order the tabs are declared in.
     */
    private View lineTab1, lineTab2, lineTab3, lineTab4;

    private RecyclerView recyclerView;
    private ImageView ivNoData;
    private TextView webTextView;
    private ImageView ivNoData2;
    private RecyclerView recyclerViewActivity;
    private LinearLayout ivNoDataActivity;
    private BaseImageView ivDes1;
    private BaseImageView ivDes2;
    private BaseImageView ivDes3;
    private TextView tvDes;
    private LinearLayout flBt;
    private LinearLayout llBottom;
    private FrameLayout flBtGame;
    private Button btnBtReward;
    private FrameLayout flKefu;

    /**
     * Rebuilt on every setViewValue call, because the grid's column count depends on how many
     * servers are shown.
     */
    private BaseRecyclerAdapter mServerAdapter;
    /**
     * Gift adapter for the welfare tab, created once in initList and refilled by setViewValue.
     */
    private BaseRecyclerAdapter mAdapter;
    /**
     * News adapter for the activity tab, also created once and refilled.
     */
    private BaseRecyclerAdapter mActivityAdapter;

    private TagCloudLayout tagCloudLayout;

    /**
     * Built lazily by showBTDialog on first use and reused on later taps.
     */
    private CommonDialog btDialog;

    /**
     * Handles all four tab headers. Everything is reset first, then only the tapped tab is
     * highlighted in red with its underline and pane shown. Any id not listed falls through to
     * default and leaves every pane hidden.
     */
    @OnClick({R.id.tv_welfare, R.id.tv_game_gift, R.id.tv_game_info, R.id.tv_activity})
    public void tab(View view) {
        tabRestore();
        switch (view.getId()) {
            case R.id.tv_welfare:
                tvWelfare.setTextColor(_mActivity.getResources().getColor(R.color.text_color_red));
                lineTab1.setVisibility(View.VISIBLE);
                tabWelfare.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_game_gift:
                tvGameGift.setTextColor(_mActivity.getResources().getColor(R.color.text_color_red));
                lineTab4.setVisibility(View.VISIBLE);
                tabGameGift.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_game_info:
                tvGameInfo.setTextColor(_mActivity.getResources().getColor(R.color.text_color_red));
                lineTab3.setVisibility(View.VISIBLE);
                tabGameInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_activity:
                tvActivity.setTextColor(_mActivity.getResources().getColor(R.color.text_color_red));
                lineTab2.setVisibility(View.VISIBLE);
                tabGameBtActivity.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Puts every header back to the normal color, hides all underlines with INVISIBLE so the
     * header row keeps its height, and collapses all panes with GONE.
     */
    private void tabRestore() {
        tvWelfare.setTextColor(_mActivity.getResources().getColor(R.color.text_color_normal));
        tvGameGift.setTextColor(_mActivity.getResources().getColor(R.color.text_color_normal));
        tvGameInfo.setTextColor(_mActivity.getResources().getColor(R.color.text_color_normal));
        tvActivity.setTextColor(_mActivity.getResources().getColor(R.color.text_color_normal));

        lineTab1.setVisibility(View.INVISIBLE);
        lineTab2.setVisibility(View.INVISIBLE);
        lineTab3.setVisibility(View.INVISIBLE);
        lineTab4.setVisibility(View.INVISIBLE);

        tabWelfare.setVisibility(View.GONE);
        tabGameGift.setVisibility(View.GONE);
        tabGameInfo.setVisibility(View.GONE);
        tabGameBtActivity.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_play)
    public void play() {
        // No detail has loaded yet, so there is no URL to act on.
        if (detailInfoBean == null) return;
        // 判断游戏是否可以下载
        String download_url = detailInfoBean.getDownload_url();
        if (TextUtils.isEmpty(download_url)) {
            UIHelper.showToast("下载链接为空");
            return;
        }
        // Only http and https URLs are accepted; for example, an ftp link or a bare host name is
        // rejected with a toast before any task is created.
        if (!download_url.startsWith("https://") && !download_url.startsWith("http://")) {
            UIHelper.showToast("下载链接没有以http或https开头");
            return;
        }
        // Downloads are tied to a logged-in user; when checkLogin returns false nothing further
        // happens here.
        if (checkLogin()) {
            //先从下载列表中找是否存在
            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(detailInfoBean.getDownload_url());
            // No task exists for this URL yet, so a new one is registered.
            if (downloadInfo == null) {
                //如果都没有则重新创建并下载
                GetRequest request = OkHttpUtils.get(detailInfoBean.getDownload_url());
                // The saved file name joins platform name, game name, cid and the tgid with
                // underscores, for example platA_Game_123_9.apk.
                downloadManager.addTask(detailInfoBean.getPlat_name() + "_" + detailInfoBean.getGamename() + "_" + detailInfoBean.getCid() + "_" + AppUtils.getTgid() + ".apk",
                        detailInfoBean.getDownload_url(),
                        request, null);
                // Caches the detail bean under the raw download URL. This runs before the listener
                // is attached, and the lookup after addTask expects the task to be registered
                // synchronously under the same URL.
                AppCacheUtils.getInstanceDown().put(detailInfoBean.getDownload_url(), detailInfoBean);
                showDownloadTips();
                // Progress updates the button label, and on finish the button is recomputed and
                // installation starts. Errors are ignored, so the label stays as the last refresh
                // left it.
                downloadManager.getDownloadInfo(detailInfoBean.getDownload_url()).setListener(downloadListener = new DownloadListener() {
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
                addClientGame();
            } else {
                //先判断下载任务的状态
                switch (downloadInfo.getState()) {
                    case DownloadManager.NONE:
                    case DownloadManager.DOWNLOADING:
                    case DownloadManager.PAUSE:
                    case DownloadManager.ERROR:
                        start(new DownloadManageFragment());
                        break;
                    case DownloadManager.FINISH:
                        // The installed package name is looked up from an ApkInfo cached under the
                        // MD5 of the URL, which is a different key from the raw URL used for the
                        // detail bean above.
                        ApkInfo apkInfo = (ApkInfo) AppCacheUtils.getInstanceDown().getObject(MD5Utils.encode(downloadInfo.getUrl()));
                        String packageName = null;
                        if (apkInfo != null) {
                            packageName = apkInfo.getPackageName();
                        }
                        // Opening wins when the package is installed; otherwise a file still on
                        // disk is installed; otherwise the task is restarted because the APK was
                        // removed after finishing.
                        if (!TextUtils.isEmpty(packageName)
                                && ApkUtils.isAvailable(_mActivity, packageName)) {
                            ApkUtils.open(_mActivity, packageName);
                        } else {
                            File file = new File(downloadInfo.getTargetPath());
                            if (file.exists()) {
                                installApk(downloadInfo);
                            } else {
                                downloadManager.restartTask(downloadInfo.getUrl());
                                // The restarted task gets a fresh listener with the same progress
                                // and finish behavior as a new download.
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
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Without arguments, cid keeps whatever value the superclass field already holds.
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
        }
        initActionBackBarAndTitle("游戏详情");
        // bindViews must run before initList, which configures recyclerView and
        // recyclerViewActivity, and both must run before data arrives through setViewValue.
        bindViews();
        initList();
        getClientInfo(cid);
        setDownButton();
    }

    /**
     * The adapters are created empty here and only filled later, so setViewValue can clear and
     * refill them without replacing them.
     */
    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is disabled and auto-measure enabled so the list measures its full
        // height inside the page's scrolling container.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        List<CardInfoBean> beanlist = new ArrayList<>();
        // The fragment is stored on the adapter under tag_first so GameGiftHolder can reach it.
        mAdapter = new BaseRecyclerAdapter<CardInfoBean>(beanlist, R.layout.item_game_gift, GameGiftHolder.class)
                .setTag(R.id.tag_first, this);
        recyclerView.setAdapter(mAdapter);

        // Tapping a gift opens its usage through showGiftUsage; any item that is not a
        // CardInfoBean is ignored.
        mAdapter.setmOnItemClickListener((view, position, o) -> {
            if (o != null && o instanceof CardInfoBean) {
                showGiftUsage((CardInfoBean) o);
            }
        });

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(_mActivity);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        recyclerViewActivity.setLayoutManager(linearLayoutManager2);
        recyclerViewActivity.setNestedScrollingEnabled(false);
        List<ClientDetailInfoBean.NewslistBean> beanlist2 = new ArrayList<>();
        mActivityAdapter = new BaseRecyclerAdapter<>(beanlist2, R.layout.item_game_news, GameNewsHolder.class);
        recyclerViewActivity.setAdapter(mActivityAdapter);

        // Tapping a news item opens its URL in ActivityInfoFragment.
        mActivityAdapter.setmOnItemClickListener((view, position, o) -> {
            if (o != null && o instanceof ClientDetailInfoBean.NewslistBean) {
                start(ActivityInfoFragment.newInstance(((ClientDetailInfoBean.NewslistBean) o).getUrl()));
            }
        });
    }

    private void bindViews() {
        gameIconIV = (RoundImageView) findViewById(R.id.gameIconIV);
        tvGameName = (TextView) findViewById(R.id.tv_game_name);
        tvGameType = (TextView) findViewById(R.id.tv_game_type);
        tvGameSize = (TextView) findViewById(R.id.tv_game_size);
        tvGamePlatform = (TextView) findViewById(R.id.tv_game_platform);
        btnPlay = (Button) findViewById(R.id.btn_play);

        llTopIndex = (LinearLayout) findViewById(R.id.ll_top_index);

        //最新活动。VIP介绍
        llNewActivity = (LinearLayout) findViewById(R.id.ll_new_activity);
        tvNewActivity = (TextView) findViewById(R.id.tv_new_activity);
        llVipActivity = (LinearLayout) findViewById(R.id.ll_vip_activity);
        tvVipActivity = (TextView) findViewById(R.id.tv_vip_activity);

        //服务器
        recyclerViewServer = (RecyclerView) findViewById(R.id.recyclerView_server);

        tvWelfare = (TextView) findViewById(R.id.tv_welfare);
        tvActivity = (TextView) findViewById(R.id.tv_activity);
        tvGameInfo = (TextView) findViewById(R.id.tv_game_info);
        tvGameGift = (TextView) findViewById(R.id.tv_game_gift);
        lineTab1 = findViewById(R.id.line_tab_1);
        lineTab2 = findViewById(R.id.line_tab_2);
        lineTab3 = findViewById(R.id.line_tab_3);
        lineTab4 = findViewById(R.id.line_tab_4);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        webTextView = (TextView) findViewById(R.id.webTextView);
        ivNoData2 = (ImageView) findViewById(R.id.iv_no_data_2);

        recyclerViewActivity = (RecyclerView) findViewById(R.id.recyclerViewActivity);
        ivNoDataActivity = (LinearLayout) findViewById(R.id.iv_no_data_activity);

        ivDes1 = (BaseImageView) findViewById(R.id.iv_des_1);
        ivDes2 = (BaseImageView) findViewById(R.id.iv_des_2);
        ivDes3 = (BaseImageView) findViewById(R.id.iv_des_3);

        tvDes = (TextView) findViewById(R.id.tv_des);

        flBt = (LinearLayout) findViewById(R.id.fl_bt);

        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        flBtGame = (FrameLayout) findViewById(R.id.fl_bt_game);
        btnBtReward = (Button) findViewById(R.id.btn_bt_reward);

        flKefu = (FrameLayout) findViewById(R.id.fl_kefu);

        tabGameGift = findViewById(R.id.tab_game_gift);
        tabWelfare = findViewById(R.id.tab_welfare);
        tabGameBtActivity = findViewById(R.id.tab_game_bt_activity);
        tabGameInfo = findViewById(R.id.tab_game_info);

        tagCloudLayout = (TagCloudLayout) findViewById(R.id.tag_cloud_layout);


        // The three screenshots share the fragment as their click listener, so the clicked view is
        // told apart in onClick.
        ivDes1.setOnClickListener(this);
        ivDes2.setOnClickListener(this);
        ivDes3.setOnClickListener(this);


        // The reward button's text is set by JumpEvent, and tapping it hands off to
        // JumpEvent.jumpDownLoad.
        JumpEvent.setTextForOpen(btnBtReward, _mActivity);
        btnBtReward.setOnClickListener(v -> JumpEvent.jumpDownLoad(GameBTDetailFragment.this._mActivity));

        flKefu.setOnClickListener(v -> start(new KeFuFragment()));

        flBtGame.setOnClickListener(v -> {
            showBTDialog();
        });

        // Selects the info tab as the default. It has to be the last step, since tab() touches
        // every header, underline and pane bound above.
        tab(tvGameInfo);

    }


    /**
     * The dialog width is the screen width minus 24dp, for example 1080px minus 72px at 3x density
     * gives 1008px, and its height wraps the content.
     */
    private void showBTDialog(){
        if(btDialog == null){
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_bt_game,null);
            btDialog = new CommonDialog(_mActivity, view,
                    ScreenUtils.getScreenWidth(_mActivity)-SizeUtils.dp2px(_mActivity,24),
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            View btnConfirm = ButterKnife.findById(btDialog,R.id.btn_confirm);
            btnConfirm.setOnClickListener(v->{
                // Guards against a second tap arriving after the dialog has already been
                // dismissed.
                if(btDialog == null || !btDialog.isShowing()){
                    return;
                }
                btDialog.dismiss();
            });
        }
        btDialog.show();
    }

    @Override
    protected void setViewValue(ClientDetailInfoBean bgbean) {
        // The superclass handles the bean first, which includes anything play() and setPlayBtn
        // read through detailInfoBean.
        super.setViewValue(bgbean);

        gameIconIV.loadImageDefault(bgbean.getGameicon());
        tvGameName.setText(bgbean.getGamename());
        tvGameType.setText(bgbean.getGenre_name());
        tvGamePlatform.setText(bgbean.getPlat_name());
        // A platform color that fails to parse, such as "red1", throws from Color.parseColor; it
        // is caught, and the text keeps its default color.
        if (!TextUtils.isEmpty(bgbean.getPlat_color())) {
            try {
                tvGamePlatform.setTextColor(Color.parseColor(bgbean.getPlat_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The size is shown with an "M" suffix, for example a fsize of 120 becomes "120M".
        tvGameSize.setText(bgbean.getFsize() + "M");
        tvGameSize.setTextColor(mContext.getResources().getColor(R.color.text_color_light_gray));
        // The button depends only on the download URL and the download manager, so it can be set
        // as soon as the bean is known.
        setPlayBtn();

        // Each screenshot slot falls back to a local placeholder when its URL is empty.
        if (!TextUtils.isEmpty(bgbean.getGameshoot1())) {
            ivDes1.loadImageDefault(bgbean.getGameshoot1());
        } else {
            ivDes1.loadLocalImage(R.mipmap.icon_default_vertical);
        }
        if (!TextUtils.isEmpty(bgbean.getGameshoot2())) {
            ivDes2.loadImageDefault(bgbean.getGameshoot2());
        } else {
            ivDes2.loadLocalImage(R.mipmap.icon_default_vertical);
        }
        if (!TextUtils.isEmpty(bgbean.getGameshoot3())) {
            ivDes3.loadImageDefault(bgbean.getGameshoot3());
        } else {
            ivDes3.loadLocalImage(R.mipmap.icon_default_vertical);
        }
        // mUrls always ends up holding exactly three entries in screenshot order, empty URLs
        // included, so index n lines up with ivDes(n+1).
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        mUrls.clear();
        mUrls.add(bgbean.getGameshoot1());
        mUrls.add(bgbean.getGameshoot2());
        mUrls.add(bgbean.getGameshoot3());

        tvDes.setText(bgbean.getGamedes());


        // A non-empty gift list replaces the adapter contents. An empty or null list shows the
        // no-gift image, picked by comparing plat_id with three fixed values, and leaves the
        // adapter untouched.
        if (bgbean.getCardlist() != null && bgbean.getCardlist().size() > 0) {
            ivNoData.setVisibility(View.GONE);
            mAdapter.clear();
            mAdapter.addAll(bgbean.getCardlist());
            mAdapter.notifyDataSetChanged();
        } else {
            if ("1".equals(bgbean.getPlat_id()) || "5".equals(bgbean.getPlat_id()) || "14".equals(bgbean.getPlat_id())) {
                ivNoData.setImageResource(R.mipmap.img_no_gift);
            }else{
                ivNoData.setImageResource(R.mipmap.img_no_gift_2);
            }
            ivNoData.setVisibility(View.VISIBLE);
        }


        // bt_benefit is HTML and is rendered through Html.fromHtml. An empty value hides the text
        // and shows the second no-data image instead.
        String element = bgbean.getBt_benefit();
        Log.e("html", String.valueOf(element));
        if (!TextUtils.isEmpty(element)) {
            webTextView.setVisibility(View.VISIBLE);
            ivNoData2.setVisibility(View.GONE);
            webTextView.setText(Html.fromHtml(element));
        } else {
            webTextView.setVisibility(View.GONE);
            ivNoData2.setVisibility(View.VISIBLE);
        }

        // The news list is replaced only when it is non-null. The empty-state view is decided from
        // the adapter count afterward, so a null list leaves any earlier items, and their
        // visibility, in place.
        if (bgbean.getNewslist() != null) {
            mActivityAdapter.clear();
            mActivityAdapter.addAll(bgbean.getNewslist());
            mActivityAdapter.notifyDataSetChanged();
        }
        ivNoDataActivity.setVisibility(mActivityAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        // Becomes true when either the latest-activity entry or the VIP entry exists, so the top
        // index row hides only when both are missing.
        boolean showTopIndx = false;

        if (bgbean.getServerlist() != null && bgbean.getServerlist().size() > 0) {
            recyclerViewServer.setVisibility(View.VISIBLE);
            List<ClientDetailInfoBean.ServerlistBean> mServerlistBeanList = new ArrayList<>();
            // At most two servers are shown. For example, a list of 5 becomes its first 2 and a
            // list of 1 stays 1, and the grid uses that count as its span, so the items always
            // fill a single row.
            if (bgbean.getServerlist().size() > 2) {
                mServerlistBeanList.add(bgbean.getServerlist().get(0));
                mServerlistBeanList.add(bgbean.getServerlist().get(1));
            } else {
                mServerlistBeanList.addAll(bgbean.getServerlist());
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, mServerlistBeanList.size());
            recyclerViewServer.setLayoutManager(gridLayoutManager);
            mServerAdapter = new BaseRecyclerAdapter<>(mServerlistBeanList, R.layout.item_game_server, GameServerHolder.class);
            recyclerViewServer.setAdapter(mServerAdapter);
        } else {
            recyclerViewServer.setVisibility(View.GONE);
        }
        // The bean is captured in a final local so the click lambda opens the URL from this
        // binding, not from a later one.
        final ClientDetailInfoBean.NewActivityInfoBean mZuixinhuodongBean = bgbean.getZuixinhuodong();
        if (mZuixinhuodongBean != null) {
            llNewActivity.setVisibility(View.VISIBLE);
            showTopIndx = true;
            tvNewActivity.setText(mZuixinhuodongBean.getTitle());
            llNewActivity.setOnClickListener(view -> start(ActivityInfoFragment.newInstance(mZuixinhuodongBean.getUrl())));
        } else {
            llNewActivity.setVisibility(View.GONE);
        }

        final ClientDetailInfoBean.NewActivityInfoBean mVipjieshaoBean = bgbean.getVipjieshao();
        if (mVipjieshaoBean != null) {
            llVipActivity.setVisibility(View.VISIBLE);
            showTopIndx = true;
            tvVipActivity.setText(mVipjieshaoBean.getTitle());
            llVipActivity.setOnClickListener(view -> start(ActivityInfoFragment.newInstance(mVipjieshaoBean.getUrl())));
        } else {
            llVipActivity.setVisibility(View.GONE);
        }

        llTopIndex.setVisibility(showTopIndx ? View.VISIBLE : View.GONE);

        // drawLayoutViews is always called, with an empty list when there are no tags, so earlier
        // tag views are replaced each time.
        List<View> viewList = new ArrayList<>();
        if (bgbean.getBiaoqianarr() != null && bgbean.getBiaoqianarr().size() > 0) {
            for (ClientDetailInfoBean.BiaoqianarrBean biaoqianarrBean : bgbean.getBiaoqianarr()) {
                viewList.add(createTagView(biaoqianarrBean));
            }
        }
        tagCloudLayout.drawLayoutViews(viewList);
    }

    /**
     * Builds one tag chip. An empty or unparseable background color falls back to a fixed hex
     * color, and the corner radius is 4 pixels, not dp.
     */
    private View createTagView(ClientDetailInfoBean.BiaoqianarrBean arrBean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tagview, null);
        TextView tagText = view.findViewById(R.id.tag_btn);
        tagText.setText(arrBean.getBiaoqian());
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (TextUtils.isEmpty(arrBean.getBgcolor())) {
            gradientDrawable.setColor(Color.parseColor("#eed776"));
        } else {
            try {
                gradientDrawable.setColor(Color.parseColor(arrBean.getBgcolor()));
            } catch (Exception e) {
                gradientDrawable.setColor(Color.parseColor("#eed776"));
                e.printStackTrace();
            }
        }
        gradientDrawable.setCornerRadius(4);
        tagText.setBackgroundDrawable(gradientDrawable);
        return view;
    }

    /**
     * Without a tracked task, or with no logged-in user, the button shows the plain download label
     * and icon; otherwise the label comes from the task state in refresh.
     */
    private void setPlayBtn() {
        if (detailInfoBean == null) return;
        DownloadInfo downloadInfo = downloadManager.getDownloadInfo(detailInfoBean.getDownload_url());
        if (downloadInfo != null && UserInfoModle.getInstance().getUserInfo() != null) {
            refresh(downloadInfo);
        } else {
            btnPlay.setText("下载");
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_download), null, null, null);
        }
    }

    /**
     * Maps a task state to the button label. NONE and PAUSE share the paused label, and only the
     * plain download state restores the download icon.
     */
    private void refresh(DownloadInfo downloadInfo) {
        if (downloadInfo == null) return;
        if (downloadInfo.getState() == DownloadManager.PAUSE || downloadInfo.getState() == DownloadManager.NONE) {
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnPlay.setText("暂停中");
        } else if (downloadInfo.getState() == DownloadManager.DOWNLOADING) {
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnPlay.setText("正在下载");
        } else if (downloadInfo.getState() == DownloadManager.ERROR) {
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnPlay.setText("下载出错");
        } else if (downloadInfo.getState() == DownloadManager.FINISH) {
            // For FINISH the same choice as in play() applies: open if the cached package is
            // installed, install if the file still exists, otherwise offer download again.
            ApkInfo apkInfo = (ApkInfo) AppCacheUtils.getInstanceDown().getObject(MD5Utils.encode(downloadInfo.getUrl()));
            String packageName = null;
            if (apkInfo != null) {
                packageName = apkInfo.getPackageName();
            }
            if (!TextUtils.isEmpty(packageName)
                    && ApkUtils.isAvailable(_mActivity, packageName)) {
                btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                btnPlay.setText("打开");
            } else {
                File file = new File(downloadInfo.getTargetPath());
                if (file.exists()) {
                    btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    btnPlay.setText("安装");
                } else {
                    btnPlay.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_download), null, null, null);
                    btnPlay.setText("下载");
                }
            }
        }
    }

    /**
     * Recomputes the button when the fragment becomes visible again, because the package may have
     * been installed or removed, or the download may have moved on, while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setPlayBtn();
        }
    }

    /**
     * Also recomputes on resume, since returning from the system installer or the download manager
     * can change the button's state.
     */
    @Override
    public void onResume() {
        super.onResume();
        setPlayBtn();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "变态手游详情";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_game_btdetail;
    }
}
