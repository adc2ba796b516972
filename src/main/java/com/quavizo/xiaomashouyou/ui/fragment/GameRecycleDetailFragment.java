/*
 * Shows the detail page of one game in the recycle area. bindView reads the cid argument, finds
 * the views, builds the gift and account-record lists, selects the account tab and requests the
 * game data. setViewValue then fills the header, screenshots, gifts and filtered account records.
 * The play button works through the shared downloadManager, keyed by the download url, and
 * setPlayBtn and refresh relabel it from that download's state. The fragment observes
 * UserInfoModle from bindView until onDestroy, and reloads after a user change or a 202 result
 * from the certification page.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.ApkInfo;
import com.quavizo.xiaomashouyou.model.bean.CardInfoBean;
import com.quavizo.xiaomashouyou.model.bean.ClientDetailInfoBean;
import com.quavizo.xiaomashouyou.model.bean.RecyclerAccountBean;
import com.quavizo.xiaomashouyou.net.utils.AppUtils;
import com.quavizo.xiaomashouyou.ui.holder.GameGiftHolder;
import com.quavizo.xiaomashouyou.ui.holder.RecyclerAccountHolder;
import com.quavizo.xiaomashouyou.utils.ApkUtils;
import com.quavizo.xiaomashouyou.utils.AppCacheUtils;
import com.quavizo.xiaomashouyou.utils.MD5Utils;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.widget.MoreTextView;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;
import com.quavizo.xiaomashouyou.widget.overscrollview.OverScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer only to reload when the user info changes. As View.OnClickListener it
 * receives the three screenshot clicks, which it passes to the superclass.
 */
public class GameRecycleDetailFragment extends AbstractGameDetailFragment implements View.OnClickListener, Observer {

    private Button btnPlay;

    private Button btnApplyQualification;

    //刷新控件
    private OverScrollView ss;
    //游戏信息
    private RoundImageView gameIconIV;
    private TextView tvGameName;
    private TextView tvGameType;
    private TextView tvGameSize;
    private TextView tvGamePlatform;

    //分类tab
    private TextView tvGameAccount;
    private TextView tvGameInfo;
    private TextView tvGameGift;
    //3线
    private View lineTab1;
    private View lineTab2;
    private View lineTab3;

    //账号记录
    private FrameLayout flAccount;
    private RecyclerView recordLRecyclerView;
    private BaseRecyclerAdapter mRecordAdapter;
    private Handler mHandler;
    private ImageView ivNoData;

    //游戏介绍
    private FrameLayout flIntro;
    private BaseImageView ivDes1;
    private BaseImageView ivDes2;
    private BaseImageView ivDes3;
    private TextView tvDes;

    //礼包信息
    private FrameLayout flGift;
    private RecyclerView giftRecyclerView;
    private BaseRecyclerAdapter giftAdapter;
    //无礼包时显示
    private ImageView mIvNoData;
    private MoreTextView mTvSteps;
    private TextView tvLookMore;

    private boolean isFirstLoad = false;

    /**
     * Stores cid in the arguments; bindView overwrites cid only when arguments exist, so other
     * ways of creating the fragment skip this value.
     */
    public static GameRecycleDetailFragment newInstance(String cid) {
        GameRecycleDetailFragment fragment = new GameRecycleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bound to both the recycle-game icon and the link text. If the previous fragment is already a
     * GameCenterFragment it pops back to it instead of stacking a second copy; otherwise it opens
     * the game center on the recycle tab.
     */
    @OnClick({R.id.iv_recycler_game, R.id.tv_to_recycle_zone})
    public void recyclerGame() {
        if (getPreFragment() != null && (getPreFragment() instanceof GameCenterFragment)) {
            pop();
        } else {
            start(GameCenterFragment.newInstance(GameCenterFragment.TAB_RECYCLE_GAME));
        }
    }

    @OnClick(R.id.btn_play)
    public void play() {
        // Checks the url (non-empty, http or https scheme) and the login before touching the
        // downloadManager. A failed url check shows a toast, and a failed login check returns
        // silently.
        if (detailInfoBean == null) {
            return;
        }
        //下载管理
        String download_url = detailInfoBean.getDownload_url();
        if (TextUtils.isEmpty(download_url)) {
            UIHelper.showToast("下载链接为空");
            return;
        }
        if (!(download_url.startsWith("https://") || download_url.startsWith("http://"))) {
            UIHelper.showToast("下载链接没有以http或https开头");
            return;
        }

        if (!checkLogin()) {
            return;
        }

        // Download records are keyed by the url, so a game has at most one. Without a record a new
        // task is added; otherwise the record's state decides what the click does.
        DownloadInfo downloadInfo = downloadManager.getDownloadInfo(detailInfoBean.getDownload_url());
        String fileName;
        if (downloadInfo == null) {
            GetRequest request = OkHttpUtils.get(detailInfoBean.getDownload_url());
            // Joins platform, game name, cid and AppUtils.getTgid() with underscores. For example,
            // plat "A", game "B", cid "7" and tgid "x" give A_B_7_x.apk.
            fileName = detailInfoBean.getPlat_name() + "_" + detailInfoBean.getGamename() + "_" + detailInfoBean.getCid() + "_" + AppUtils.getTgid() + ".apk";
            downloadManager.addTask(fileName, detailInfoBean.getDownload_url(), request, null);
            // The bean is cached under the raw url here, while the package lookup in the FINISH
            // branch reads the key MD5Utils.encode(url).
            AppCacheUtils.getInstanceDown().put(detailInfoBean.getDownload_url(), detailInfoBean);
            showDownloadTips();

            //设置下载监听
            downloadManager.getDownloadInfo(detailInfoBean.getDownload_url()).setListener(downloadListener = new DownloadListener() {
                @Override
                public void onProgress(DownloadInfo downloadInfo) {
                    refresh(downloadInfo);
                }

                @Override
                public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

                }

                @Override
                public void onFinish(DownloadInfo downloadInfo) {
                    setPlayBtn();
                    installApk(downloadInfo);
                }
            });

            addClientGame();

        } else {
            // Not-started, downloading, paused and error states all open the download manager page
            // instead of acting here.
            switch (downloadInfo.getState()) {
                case DownloadManager.NONE:
                case DownloadManager.DOWNLOADING:
                case DownloadManager.PAUSE:
                case DownloadManager.ERROR:
                    start(new DownloadManageFragment());
                    break;
                // Finished download: open the app if its cached package name is installed.
                // Otherwise install from the file if it still exists. If the file is gone, restart
                // the same task and attach a fresh listener.
                case DownloadManager.FINISH://下载完成
                    String packageName = null;
                    ApkInfo apkInfo = (ApkInfo) AppCacheUtils.getInstanceDown().getObject(MD5Utils.encode(downloadInfo.getUrl()));
                    if (apkInfo != null) {
                        packageName = apkInfo.getPackageName();
                    }
                    if (!TextUtils.isEmpty(packageName) && ApkUtils.isAvailable(_mActivity, packageName)) {
                        ApkUtils.open(_mActivity, packageName);
                    } else {
                        File file = new File(downloadInfo.getTargetPath());
                        if (file.exists()) {
                            installApk(downloadInfo);
                        } else {
                            downloadManager.restartTask(downloadInfo.getUrl());

                            //设置下载监听
                            downloadInfo.setListener(downloadListener = new DownloadListener() {
                                @Override
                                public void onProgress(DownloadInfo downloadInfo) {
                                    refresh(downloadInfo);
                                }

                                @Override
                                public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

                                }

                                @Override
                                public void onFinish(DownloadInfo downloadInfo) {
                                    setPlayBtn();
                                    installApk(downloadInfo);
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

    @OnClick(R.id.btn_recycle)
    public void recycle() {
        // Recycling requires a login before the recycler center opens.
        if (!checkLogin()) {
            return;
        }
        start(new RecyclerCenterFragment());
    }

    @OnClick({R.id.tv_game_account, R.id.tv_game_gift, R.id.tv_game_info})
    public void switchTab(View view) {
        // Resetting all tabs first leaves exactly one highlighted. An unknown view id leaves every
        // panel hidden.
        restoreTabs();
        switch (view.getId()) {
            case R.id.tv_game_account:
                tvGameAccount.setTextColor(Color.parseColor("#FF5151"));
                lineTab1.setVisibility(View.VISIBLE);
                flAccount.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_game_info:
                tvGameInfo.setTextColor(Color.parseColor("#FF5151"));
                lineTab2.setVisibility(View.VISIBLE);
                flIntro.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_game_gift:
                tvGameGift.setTextColor(Color.parseColor("#FF5151"));
                lineTab3.setVisibility(View.VISIBLE);
                flGift.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Underlines use INVISIBLE so they keep their layout space; the three panels use GONE and take
     * no space.
     */
    private void restoreTabs() {
        tvGameAccount.setTextColor(Color.parseColor("#1B1B1B"));
        tvGameInfo.setTextColor(Color.parseColor("#1B1B1B"));
        tvGameGift.setTextColor(Color.parseColor("#1B1B1B"));
        lineTab1.setVisibility(View.INVISIBLE);
        lineTab2.setVisibility(View.INVISIBLE);
        lineTab3.setVisibility(View.INVISIBLE);
        flAccount.setVisibility(View.GONE);
        flIntro.setVisibility(View.GONE);
        flGift.setVisibility(View.GONE);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_game_recycle_detail;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
        }

        initActionBackBarAndTitle("游戏详情");
        initViews();
        initList();
        // The page always opens on the account-record tab.
        switchTab(tvGameAccount);

        getGameData();

        // Removed again in onDestroy; update reloads the data after a user change.
        UserInfoModle.getInstance().addObserver(this);
        ss.smoothScrollBy(0, 0);
        setDownButton();
    }

    public void getGameData() {
        // The credentials are read inside a try, so missing user info leaves both username and
        // token null. getClientInfo is then still called, with the nulls.
        String username = null;
        String token = null;
        try {
            username = UserInfoModle.getInstance().getUserInfo().getUsername();
            token = UserInfoModle.getInstance().getUserInfo().getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getClientInfo(cid, username, token);
    }

    /**
     * Both adapters start empty and are filled by setViewValue. Each gets this fragment under
     * tag_first so its holders can reach it.
     */
    private void initList() {
        //游戏礼包
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the list size itself to its content. Nested scrolling is turned off so
        // the list does not take scroll gestures itself.
        layoutManager.setAutoMeasureEnabled(true);

        giftRecyclerView.setLayoutManager(layoutManager);
        giftRecyclerView.setHasFixedSize(true);
        giftRecyclerView.setNestedScrollingEnabled(false);

        List mList = new ArrayList<>();
        giftAdapter = new BaseRecyclerAdapter<>(mList, R.layout.item_game_gift, GameGiftHolder.class);
        giftAdapter.setTag(R.id.tag_first, this);
        giftRecyclerView.setAdapter(giftAdapter);
        // Only CardInfoBean items reach showGiftUsage; null and other data types are ignored.
        giftAdapter.setmOnItemClickListener((v, position, data) -> {
            if (data != null && data instanceof CardInfoBean) {
                showGiftUsage((CardInfoBean) data);
            }
        });

        //账号记录
        List recordList = new ArrayList<>();
        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(_mActivity);
        recordLRecyclerView.setLayoutManager(recordLayoutManager);

        // The Handler is created once and passed to the record adapter under tag_second, so all
        // record holders share it.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mRecordAdapter = new BaseRecyclerAdapter<>(recordList, R.layout.item_recycle_account, RecyclerAccountHolder.class);
        mRecordAdapter.setTag(R.id.tag_first, this);
        mRecordAdapter.setTag(R.id.tag_second, mHandler);
        recordLRecyclerView.setAdapter(mRecordAdapter);
    }

    /**
     * Must run after the content layout exists. It ends by calling the private no-arg bindView,
     * which attaches listeners to these views.
     */
    private void initViews() {
        ss = (OverScrollView) findViewById(R.id.ss);
        //游戏信息
        gameIconIV = (RoundImageView) findViewById(R.id.gameIconIV);
        tvGameName = (TextView) findViewById(R.id.tv_game_name);
        tvGameType = (TextView) findViewById(R.id.tv_game_type);
        tvGameSize = (TextView) findViewById(R.id.tv_game_size);
        tvGamePlatform = (TextView) findViewById(R.id.tv_game_platform);

        tvGameAccount = (TextView) findViewById(R.id.tv_game_account);
        tvGameInfo = (TextView) findViewById(R.id.tv_game_info);
        tvGameGift = (TextView) findViewById(R.id.tv_game_gift);

        lineTab1 = findViewById(R.id.line_tab_1);
        lineTab2 = findViewById(R.id.line_tab_2);
        lineTab3 = findViewById(R.id.line_tab_3);

        //账号记录
        flAccount = (FrameLayout) findViewById(R.id.fl_account);
        recordLRecyclerView = (RecyclerView) findViewById(R.id.re_recyclerView);
        ivNoData = (ImageView) findViewById(R.id.m_iv_no_data);

        //游戏介绍
        flIntro = (FrameLayout) findViewById(R.id.fl_intro);
        ivDes1 = (BaseImageView) findViewById(R.id.iv_des_1);
        ivDes2 = (BaseImageView) findViewById(R.id.iv_des_2);
        ivDes3 = (BaseImageView) findViewById(R.id.iv_des_3);
        tvDes = (TextView) findViewById(R.id.tv_des);

        //礼包信息
        flGift = (FrameLayout) findViewById(R.id.fl_gift);
        giftRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mIvNoData = (ImageView) findViewById(R.id.iv_no_data);
        mTvSteps = (MoreTextView) findViewById(R.id.mtv_steps);
        tvLookMore = (TextView) findViewById(R.id.tv_look_more);

        btnApplyQualification = (Button) findViewById(R.id.btn_apply_qualification);
        btnPlay = (Button) findViewById(R.id.btn_play);

        bindView();

    }

    /**
     * No-arg overload, separate from bindView(Bundle). The qualification button opens the
     * certification page for cid with request code 201, which onFragmentResult checks.
     */
    private void bindView() {

        btnApplyQualification.setOnClickListener(v -> {
            if (checkLogin()) {
                startForResult(CertificationRecordFragment.newInstance(cid), 201);
            }
        });

        ivDes1.setOnClickListener(this);
        ivDes2.setOnClickListener(this);
        ivDes3.setOnClickListener(this);

        // The steps text starts without its own arrow or click handler. Only tvLookMore expands
        // it, and tvLookMore then hides itself, so the text cannot collapse again.
        mTvSteps.setText(_mActivity.getResources().getString(R.string.recycle_step));
        mTvSteps.setArrowVisible(false);
        mTvSteps.setOnClickListener(null);

        tvLookMore.setOnClickListener(v -> {
            tvLookMore.setVisibility(View.GONE);
            mTvSteps.expand();
        });
    }

    @Override
    protected void setViewValue(ClientDetailInfoBean data) {
        // Calls super first, then fills header, screenshots, description, gifts and account
        // records from data, which must not be null.
        super.setViewValue(data);
        gameIconIV.loadImageDefault(data.getGameicon());
        tvGameName.setText(data.getGamename());
        tvGameType.setText(data.getGenre_name());
        tvGamePlatform.setText(data.getPlat_name());
        // A malformed platform colour is caught and logged, leaving the current text colour.
        if (!TextUtils.isEmpty(data.getPlat_color())) {
            try {
                tvGamePlatform.setTextColor(Color.parseColor(data.getPlat_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The size gets an M suffix; for example, fsize 56 shows 56M.
        tvGameSize.setText(data.getFsize() + "M");
        tvGameSize.setTextColor(mContext.getResources().getColor(R.color.text_color_light_gray));
        setPlayBtn();

        // Each empty screenshot url falls back to the local vertical placeholder image.
        if (!TextUtils.isEmpty(data.getGameshoot1())) {
            ivDes1.loadImageDefault(data.getGameshoot1());
        } else {
            ivDes1.loadLocalImage(R.mipmap.icon_default_vertical);
        }
        if (!TextUtils.isEmpty(data.getGameshoot2())) {
            ivDes2.loadImageDefault(data.getGameshoot2());
        } else {
            ivDes2.loadLocalImage(R.mipmap.icon_default_vertical);
        }
        if (!TextUtils.isEmpty(data.getGameshoot3())) {
            ivDes3.loadImageDefault(data.getGameshoot3());
        } else {
            ivDes3.loadLocalImage(R.mipmap.icon_default_vertical);
        }

        // All three screenshot urls are added in order, including empty ones, so position i
        // matches ivDes(i+1).
        if (mUrls == null) {
            mUrls = new ArrayList();
        }
        mUrls.clear();
        mUrls.add(data.getGameshoot1());
        mUrls.add(data.getGameshoot2());
        mUrls.add(data.getGameshoot3());

        tvDes.setText(data.getGamedes());


        // With cards, the gift adapter's contents are replaced. With none, the empty image is
        // chosen by plat_id: "1" or "5" use img_no_gift, any other id uses img_no_gift_2.
        if (data.getCardlist() != null && data.getCardlist().size() > 0) {
            mIvNoData.setVisibility(View.GONE);

            giftAdapter.clear();
            giftAdapter.addAll(data.getCardlist());
            giftAdapter.notifyDataSetChanged();
        } else {
            if ("1".equals(data.getPlat_id()) || "5".equals(data.getPlat_id())) {
                mIvNoData.setImageResource(R.mipmap.img_no_gift);
            } else {
                mIvNoData.setImageResource(R.mipmap.img_no_gift_2);
            }
            mIvNoData.setVisibility(View.VISIBLE);
        }

        // Status "1" or "10" is always listed. Status "2" is listed only within 24 hours of
        // apply_time, which is in seconds and so multiplied by 1000. Any other status is dropped.
        if (data.getRecycle_account_list() != null && data.getRecycle_account_list().size() > 0) {
            ivNoData.setVisibility(View.GONE);
            mRecordAdapter.clear();
            for (int i = 0; i < data.getRecycle_account_list().size(); i++) {
                RecyclerAccountBean beanItem = data.getRecycle_account_list().get(i);
                long apply_time = Long.parseLong(beanItem.getApply_time()) * 1000;
                if ("1".equals(beanItem.getStatus()) || "10".equals(beanItem.getStatus())) {
                    mRecordAdapter.add(beanItem);
                } else if ("2".equals(beanItem.getStatus())) {
                    // The window is 24*60*60*1000 = 86,400,000 ms. A record applied 30 hours ago
                    // (108,000,000 ms) is hidden; one applied 2 hours ago is shown.
                    if ((System.currentTimeMillis() - apply_time) < 24 * 60 * 60 * 1000) {
                        mRecordAdapter.add(beanItem);
                    }
                }
            }
            mRecordAdapter.notifyDataSetChanged();
        } else {
            mRecordAdapter.clear();
            mRecordAdapter.notifyDataSetChanged();
        }

        // The empty image follows the filtered count and overrides the GONE set above. So it also
        // shows when the server sent records but all were filtered out.
        if (mRecordAdapter.getItemCount() == 0) {
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            ivNoData.setVisibility(View.GONE);
        }

        isFirstLoad = true;
    }

    /**
     * Finds the listed record with the same plat_username, copies apply_time and status into it,
     * refreshes that row and returns true. Returns false when nothing matches. Every listed record
     * must have a non-null plat_username.
     */
    private boolean checkItem(RecyclerAccountBean bean) {
        for (int i = 0; i < mRecordAdapter.getData().size(); i++) {
            RecyclerAccountBean bean1 = (RecyclerAccountBean) mRecordAdapter.getData().get(i);
            if (bean1.getPlat_username().equals(bean.getPlat_username())) {
                bean1.setApply_time(bean.getApply_time());
                bean1.setStatus(bean.getStatus());
                mRecordAdapter.notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the download label when there is no download record or no logged-in user, whatever the
     * record's state. Otherwise refresh derives the label.
     */
    private void setPlayBtn() {
        if (detailInfoBean == null) {
            return;
        }
        DownloadInfo downloadInfo = downloadManager.getDownloadInfo(detailInfoBean.getDownload_url());
        if (downloadInfo != null && UserInfoModle.getInstance().getUserInfo() != null) {
            refresh(downloadInfo);
        } else {
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_download), null, null, null);
            btnPlay.setText("下载");
        }
    }

    /**
     * Maps the download state to the button label, with paused and not-started sharing one label.
     * For a finished download it offers open if the cached package is installed, install if the
     * file exists, else download again, the same branches play acts on.
     */
    private void refresh(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        if (downloadInfo.getState() == DownloadManager.PAUSE || downloadInfo.getState() == DownloadManager.NONE) {//暂停或未开始
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnPlay.setText("暂停中");
        } else if (downloadInfo.getState() == DownloadManager.DOWNLOADING) {//正在下载
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnPlay.setText("正在下载");
        } else if (downloadInfo.getState() == DownloadManager.ERROR) {//下载出错
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnPlay.setText("下载出错");
        } else if (downloadInfo.getState() == DownloadManager.FINISH) {//下载完成
            String packageName = null;
            ApkInfo apkInfo = (ApkInfo) AppCacheUtils.getInstanceDown().getObject(MD5Utils.encode(downloadInfo.getUrl()));
            if (apkInfo != null) {
                packageName = apkInfo.getPackageName();
            }
            if (!TextUtils.isEmpty(packageName) && ApkUtils.isAvailable(_mActivity, packageName)) {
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


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setPlayBtn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setPlayBtn();
    }

    @Override
    protected String getBaseFragmentTag() {
        return "回收专区游戏详情";
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoModle.getInstance().deleteObserver(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 用户信息更改后，回调
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof UserInfoModle) {
            if (arg != null) {
                if (detailInfoBean == null) {
                    return;
                }
                getGameData();
            }
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == 202) {
            //刷新页面
            getGameData();
        }
    }
}
