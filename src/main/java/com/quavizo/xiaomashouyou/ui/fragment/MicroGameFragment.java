/*
 * Shows a detail page for one game picked by a cid argument, filling the header, screenshots,
 * description, gift list and server grid from a ClientDetailInfoBean, switching among four tabs,
 * and listing and registering platform accounts for the logged-in user. bindView reads cid, finds
 * views and builds the three adapters before it starts any request, so the adapters exist when
 * results arrive. The fragment observes UserInfoModle so that a user-info change reloads the
 * account list, and it stops observing in onDestroy. Account listing and registration run as Rx
 * subscriptions handed to addSubscrebe, with results applied on the main thread.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.lzy.okhttpserver.download.DownloadInfo;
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
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.net.utils.AppUtils;
import com.quavizo.xiaomashouyou.ui.activity.H5WebActivity;
import com.quavizo.xiaomashouyou.ui.holder.GameAccountHolder;
import com.quavizo.xiaomashouyou.ui.holder.GameGiftHolder;
import com.quavizo.xiaomashouyou.ui.holder.MicroServerHolder;
import com.quavizo.xiaomashouyou.utils.ApkUtils;
import com.quavizo.xiaomashouyou.utils.AppCacheUtils;
import com.quavizo.xiaomashouyou.utils.MD5Utils;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends AbstractGameDetailFragment, which supplies cid, detailInfoBean, mUrls, downloadManager,
 * downloadListener and the login and loading helpers used here. getPresenter returns null, so this
 * class makes every request itself.
 */
public class MicroGameFragment extends AbstractGameDetailFragment implements Observer {

    private LinearLayout root;
    private RoundImageView gameIconIV;
    private TextView tvGameName;
    private TextView tvGameType;
    private TextView tvGameSize;
    private TextView tvGamePlatform;
    private Button btnPlay;

    /**
     * Tab headers, their content panels and the underline views. tab() and clearTabStatus() leave
     * at most one header red and at most one panel visible.
     */
    private TextView tvActivity;
    private TextView tvGameInfo;
    private TextView tvGameGift;
    private View tabGameActivity;
    private View tabGameInfo;
    private View tabGameGift;
    private View lineTab1;
    private View lineTab2;
    private View lineTab3;
    /**
     * Inputs for registering a platform account. confirm() trims all three, and clearViewStatus
     * empties them after a successful registration.
     */
    private EditText etGameAccount;
    private EditText etGamePassword;
    private EditText etGameRePassword;
    private Button btnConfirm;
    private RecyclerView recyclerViewGameAccount;
    private RecyclerView recyclerView;
    private ImageView ivNoData;
    /**
     * Screenshot views. The fragment is their click listener, and their URLs are also stored in
     * mUrls in the same order.
     */
    private BaseImageView ivDes1;
    private BaseImageView ivDes2;
    private BaseImageView ivDes3;
    private TextView tvDes;

    /**
     * mAdapter holds gift cards (CardInfoBean) and mGameAccountAdapter holds the user's platform
     * accounts.
     */
    private BaseRecyclerAdapter mAdapter;
    private BaseRecyclerAdapter mGameAccountAdapter;

    /**
     * Views for the server-info tab, which shows the detail bean's kaifu list in a two-column
     * grid.
     */
    private TextView mTvServerInfo;
    private View mLineTab4;
    private RecyclerView mRecyclerViewServerInfo;
    private BaseRecyclerAdapter mServerInfoAdapter;
    private View mTabServerInfo;
    private ImageView mIvNoDataServerInfo;

    /**
     * Re-enables btnConfirm two seconds after a tap.
     */
    private Handler mHandler = new Handler();

    /**
     * Stores cid in the arguments bundle under the key "cid", which bindView reads back. Passing
     * it through arguments lets it survive fragment re-creation.
     */
    public static MicroGameFragment newInstance(String cid) {
        MicroGameFragment fragment = new MicroGameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_micro_game;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "微端手游详情";
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Without arguments, cid keeps the value it already had, and the requests below run with
        // that value.
        if (getArguments() != null) {
            this.cid = getArguments().getString("cid");
        }
        initActionBackBarAndTitle("游戏详情");
        // Views must be found before initList sets layout managers and adapters on them. Both
        // steps must finish before the network calls whose callbacks fill those adapters.
        initViews();
        initList();

        getClientInfo(cid);
        getPlatAccounts();

        // Opens on the info tab by calling the click handler directly with that tab's header view.
        tab(tvGameInfo);

        // Paired with deleteObserver in onDestroy. java.util.Observable holds its observers until
        // they are deleted, so without that pairing a destroyed fragment would keep receiving
        // update calls.
        UserInfoModle.getInstance().addObserver(this);

        setDownButton();
    }

    /**
     * Called when UserInfoModle notifies its observers. Only a UserInfoBean argument reloads the
     * account list; any other argument is ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof UserInfoBean) {
            getPlatAccounts();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoModle.getInstance().deleteObserver(this);
    }

    /**
     * Each list starts from an empty ArrayList. setViewValue, setMicroServerInfo and
     * getPlatAccounts fill the adapters later.
     */
    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list moves with the enclosing page instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        ArrayList list = new ArrayList<>();
        // The fragment is stored on the adapter under R.id.tag_first.
        mAdapter = new BaseRecyclerAdapter<>(list, R.layout.item_game_gift, GameGiftHolder.class).setTag(R.id.tag_first, this);
        recyclerView.setAdapter(mAdapter);
        // Item clicks ignore null and non-CardInfoBean items. A gift card is passed to
        // showGiftUsage.
        mAdapter.setmOnItemClickListener((view, position, o) -> {
            if (null == o || !(o instanceof CardInfoBean)) {
                return;
            }
            CardInfoBean bean = (CardInfoBean) o;
            showGiftUsage(bean);
        });

        LinearLayoutManager linearLayoutManagerGameAccount = new LinearLayoutManager(_mActivity);
        linearLayoutManagerGameAccount.setSmoothScrollbarEnabled(true);
        recyclerViewGameAccount.setLayoutManager(linearLayoutManagerGameAccount);
        recyclerViewGameAccount.setNestedScrollingEnabled(false);
        ArrayList listAccount = new ArrayList<>();
        mGameAccountAdapter = new BaseRecyclerAdapter<>(listAccount, R.layout.item_game_detail_account, GameAccountHolder.class).setTag(R.id.tag_first, this);
        recyclerViewGameAccount.setAdapter(mGameAccountAdapter);

        // A two-column GridLayoutManager held in a LinearLayoutManager variable, which compiles
        // because GridLayoutManager is a subclass of LinearLayoutManager.
        LinearLayoutManager linearLayoutManagerServerInfo = new GridLayoutManager(_mActivity, 2);
        linearLayoutManagerServerInfo.setSmoothScrollbarEnabled(true);
        mRecyclerViewServerInfo.setLayoutManager(linearLayoutManagerServerInfo);
        mRecyclerViewServerInfo.setNestedScrollingEnabled(false);
        ArrayList listServerInfo = new ArrayList<>();
        // Unlike the other two adapters, this one gets no R.id.tag_first tag.
        mServerInfoAdapter = new BaseRecyclerAdapter<>(listServerInfo, R.layout.item_layout_micro_server, MicroServerHolder.class);
        mRecyclerViewServerInfo.setAdapter(mServerInfoAdapter);
    }

    /**
     * Each cast must match the view type declared in fragment_micro_game. A mismatch fails here
     * with ClassCastException.
     */
    private void initViews() {
        root = (LinearLayout) findViewById(R.id.root);
        gameIconIV = (RoundImageView) findViewById(R.id.gameIconIV);
        tvGameName = (TextView) findViewById(R.id.tv_game_name);
        tvGameType = (TextView) findViewById(R.id.tv_game_type);
        tvGameSize = (TextView) findViewById(R.id.tv_game_size);
        tvGamePlatform = (TextView) findViewById(R.id.tv_game_platform);
        btnPlay = (Button) findViewById(R.id.btn_play);
        tvActivity = (TextView) findViewById(R.id.tv_activity);
        tvGameInfo = (TextView) findViewById(R.id.tv_game_info);
        tvGameGift = (TextView) findViewById(R.id.tv_game_gift);
        lineTab1 = findViewById(R.id.line_tab_1);
        lineTab2 = findViewById(R.id.line_tab_2);
        lineTab3 = findViewById(R.id.line_tab_3);
        etGameAccount = (EditText) findViewById(R.id.et_game_account);
        etGamePassword = (EditText) findViewById(R.id.et_game_password);
        etGameRePassword = (EditText) findViewById(R.id.et_game_re_password);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        recyclerViewGameAccount = (RecyclerView) findViewById(R.id.recyclerView_game_account);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivDes1 = (BaseImageView) findViewById(R.id.iv_des_1);
        ivDes2 = (BaseImageView) findViewById(R.id.iv_des_2);
        ivDes3 = (BaseImageView) findViewById(R.id.iv_des_3);
        tvDes = (TextView) findViewById(R.id.tv_des);
        tabGameGift = findViewById(R.id.tab_game_gift);
        tabGameActivity = findViewById(R.id.tab_game_activity);
        tabGameInfo = findViewById(R.id.tab_game_info);

        // The fragment is passed as the click listener, so its type, through the base class, must
        // be a View.OnClickListener.
        ivDes1.setOnClickListener(this);
        ivDes2.setOnClickListener(this);
        ivDes3.setOnClickListener(this);

        mTvServerInfo = (TextView) findViewById(R.id.tv_server_info);
        mLineTab4 = findViewById(R.id.line_tab_4);
        mRecyclerViewServerInfo = (RecyclerView) findViewById(R.id.recyclerView_server_info);
        mIvNoDataServerInfo = (ImageView) findViewById(R.id.iv_no_data_server_info);
        mTabServerInfo = findViewById(R.id.tab_server_info);
    }

    /**
     * The base class handles the bean first, then every view on this page is filled from it.
     */
    @Override
    protected void setViewValue(ClientDetailInfoBean clientDetailInfoBean) {
        super.setViewValue(clientDetailInfoBean);
        gameIconIV.loadImageDefault(clientDetailInfoBean.getGameicon());
        tvGameName.setText(clientDetailInfoBean.getGamename());
        tvGameType.setText(clientDetailInfoBean.getGenre_name());
        tvGamePlatform.setText(clientDetailInfoBean.getPlat_name());
        // plat_color is optional. An empty value keeps the layout's color, and an unparsable one
        // is caught so the rest of the page still fills.
        if (!TextUtils.isEmpty(clientDetailInfoBean.getPlat_color())) {
            try {
                tvGamePlatform.setTextColor(Color.parseColor(clientDetailInfoBean.getPlat_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shows the raw fsize followed by M; for example, 35 is shown as "35M".
        tvGameSize.setText(clientDetailInfoBean.getFsize() + "M");
        tvGameSize.setTextColor(mContext.getResources().getColor(R.color.text_color_light_gray));
        setPlayBtn();

        // Each empty screenshot URL falls back to the local vertical placeholder image.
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

        // mUrls is rebuilt on every call and always holds three entries, empty ones included, so
        // positions 0 to 2 match ivDes1 to ivDes3.
        if (null == mUrls) {
            mUrls = new ArrayList<>();
        }
        mUrls.clear();
        mUrls.add(clientDetailInfoBean.getGameshoot1());
        mUrls.add(clientDetailInfoBean.getGameshoot2());
        mUrls.add(clientDetailInfoBean.getGameshoot3());

        tvDes.setText(clientDetailInfoBean.getGamedes());


        // A non-empty card list replaces the gift adapter's contents. Otherwise the adapter is not
        // cleared, and the no-gift image is shown over it.
        if (null != clientDetailInfoBean.getCardlist() && clientDetailInfoBean.getCardlist().size() > 0) {
            ivNoData.setVisibility(View.GONE);
            mAdapter.clear();
            mAdapter.addAll(clientDetailInfoBean.getCardlist());
            mAdapter.notifyDataSetChanged();
        } else {
            // Plat ids "1", "5" and "14" get one empty-gift image; every other id, including null,
            // gets the second.
            if (("1".equals(clientDetailInfoBean.getPlat_id()) || "5".equals(clientDetailInfoBean.getPlat_id())) || "14".equals(clientDetailInfoBean.getPlat_id())) {
                ivNoData.setImageResource(R.mipmap.img_no_gift);
            } else {
                ivNoData.setImageResource(R.mipmap.img_no_gift_2);
            }
            ivNoData.setVisibility(View.VISIBLE);
        }

        //set MicroServerInfo
        setMicroServerInfo(clientDetailInfoBean);
    }

    /**
     * The adapter is always cleared first, so a null kaifu list leaves the grid empty. The no-data
     * image's visibility then follows the item count: zero items shows it, and one or more hides
     * it.
     */
    private void setMicroServerInfo(ClientDetailInfoBean clientDetailInfoBean) {
        mServerInfoAdapter.clear();
        if (null != clientDetailInfoBean.getKaifu()) {
            mServerInfoAdapter.addAll(clientDetailInfoBean.getKaifu());
        }
        mServerInfoAdapter.notifyDataSetChanged();

        mIvNoDataServerInfo.setImageResource(R.mipmap.img_no_micro_server);
        if (mServerInfoAdapter.getItemCount() > 0) {
            mIvNoDataServerInfo.setVisibility(View.GONE);
        } else {
            mIvNoDataServerInfo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setPlayBtn();
    }

    /**
     * Handles taps on the four tab headers. clearTabStatus resets all of them, then the matching
     * case turns that header red, hides its underline with GONE and shows its panel. An id outside
     * the four leaves every panel hidden.
     */
    @OnClick({R.id.tv_game_info, R.id.tv_game_gift, R.id.tv_activity, R.id.tv_server_info})
    public void tab(View view) {
        clearTabStatus();
        switch (view.getId()) {
            case R.id.tv_activity:
                tvActivity.setTextColor(_mActivity.getResources().getColor(R.color.text_color_red));
                lineTab1.setVisibility(View.GONE);
                tabGameActivity.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_game_info:
                tvGameInfo.setTextColor(_mActivity.getResources().getColor(R.color.text_color_red));
                lineTab2.setVisibility(View.GONE);
                tabGameInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_game_gift:
                tvGameGift.setTextColor(_mActivity.getResources().getColor(R.color.text_color_red));
                lineTab3.setVisibility(View.GONE);
                tabGameGift.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_server_info:
                mTvServerInfo.setTextColor(_mActivity.getResources().getColor(R.color.text_color_red));
                mLineTab4.setVisibility(View.GONE);
                mTabServerInfo.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Resets headers to the normal color, underlines to INVISIBLE so they keep their space, and
     * panels to GONE. It then sets the down button's text through JumpEvent, looking the button up
     * by id on every call.
     */
    public void clearTabStatus() {
        tvGameInfo.setTextColor(_mActivity.getResources().getColor(R.color.text_color_normal));
        tvActivity.setTextColor(_mActivity.getResources().getColor(R.color.text_color_normal));
        tvGameGift.setTextColor(_mActivity.getResources().getColor(R.color.text_color_normal));
        mTvServerInfo.setTextColor(_mActivity.getResources().getColor(R.color.text_color_normal));

        lineTab1.setVisibility(View.INVISIBLE);
        lineTab2.setVisibility(View.INVISIBLE);
        lineTab3.setVisibility(View.INVISIBLE);
        mLineTab4.setVisibility(View.INVISIBLE);

        tabGameActivity.setVisibility(View.GONE);
        tabGameInfo.setVisibility(View.GONE);
        tabGameGift.setVisibility(View.GONE);
        mTabServerInfo.setVisibility(View.GONE);

        Button btndown = (Button) findViewById(R.id.down_btn);
        JumpEvent.setTextForOpen(btndown, _mActivity);
    }

    /**
     * Opens the bean's download_url in H5WebActivity, titled with the game name. detailInfoBean
     * must already be set, because it is dereferenced without a null check.
     */
    @OnClick(R.id.btn_play)
    public void playGame() {
        H5WebActivity.goToWebActivity(_mActivity, detailInfoBean.getDownload_url(), detailInfoBean.getGamename(), true);
    }

    @OnClick(R.id.down_btn)
    public void down() {
        JumpEvent.jumpDownLoad(_mActivity);
    }

    /**
     * Starts, restarts, opens or installs the game's package, depending on the download manager's
     * record for download_url. It returns silently without detail data and shows a toast when the
     * URL is empty or lacks an http or https prefix.
     */
    public void play() {
        if (null == detailInfoBean) {
            return;
        }


        String downloadUrl = detailInfoBean.getDownload_url();
        if (TextUtils.isEmpty(downloadUrl)) {
            UIHelper.showToast("下载链接为空");
            return;
        }
        if (!(downloadUrl.startsWith("https://") || downloadUrl.startsWith("http://"))) {
            UIHelper.showToast("下载链接没有以http或https开头");
            return;
        }

        // Everything below runs only when checkLogin returns true.
        if (checkLogin()) {

            // The download URL is the key for finding an existing task, so the same URL never
            // starts a second task from this path.
            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(detailInfoBean.getDownload_url());
            String pkgNameTmp = null;
            if (downloadInfo == null) {
                GetRequest request = OkHttpUtils.get(detailInfoBean.getDownload_url());
                // The file name joins platform name, game name, cid and AppUtils.getTgid() with
                // underscores and adds .apk; for example, P, G, 12 and 7 give P_G_12_7.apk.
                downloadManager.addTask(detailInfoBean.getPlat_name() + "_" + detailInfoBean.getGamename() + "_" + detailInfoBean.getCid() + "_" + AppUtils.getTgid() + ".apk", detailInfoBean.getDownload_url(), request, null);
                // Caches the detail bean keyed by the raw download URL.
                AppCacheUtils.getInstanceDown().put(detailInfoBean.getDownload_url(), detailInfoBean);

                showDownloadTips();

                // The new task's DownloadInfo is fetched by URL so the listener can be attached to
                // it.
                DownloadInfo downloadInfo1 = downloadManager.getDownloadInfo(detailInfoBean.getDownload_url());

                // The listener is also kept in downloadListener. onFinish calls installApk, so
                // installation starts as soon as the download ends.
                downloadInfo1.setListener(downloadListener = new DownloadListener() {
                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        refresh(downloadInfo);
                    }

                    @Override
                    public void onFinish(DownloadInfo downloadInfo) {
                        setPlayBtn();

                        //下载完毕后自动安装
                        installApk(downloadInfo);
                    }

                    @Override
                    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

                    }
                });

                addClientGame();

            } else {
                // For an existing task, states 0, 2, 3 and 5 open DownloadManageFragment, state 4
                // tries to open or install, and any other state does nothing.
                int status = downloadInfo.getState();
                switch (status) {
                    case 0:
                    case 2:
                    case 3:
                    case 5:
                        start(new DownloadManageFragment());
                        break;
                    case 4:

                        //打开文件 安装
                        ApkInfo apkInfo = (ApkInfo) AppCacheUtils.getInstanceDown().getObject(MD5Utils.encode(downloadInfo.getUrl()));
                        // ApkInfo is read under the MD5 of the URL, which is a different key from
                        // the raw URL used to cache the detail bean above. A null result leaves
                        // pkgNameTmp null.
                        if (null != apkInfo) {
                            pkgNameTmp = apkInfo.getPackageName();
                        }

                        // Order matters: an installed package is opened first, then an existing
                        // file is installed, and only when neither applies is the task restarted.
                        if (!TextUtils.isEmpty(pkgNameTmp) && ApkUtils.isAvailable(_mActivity, pkgNameTmp)) {
                            ApkUtils.open(_mActivity, pkgNameTmp);
                            return;
                        } else if ((new File(downloadInfo.getTargetPath())).exists()) {
                            //打开文件 安装
                            installApk(downloadInfo);
                            return;
                        }

                        //安装包已不存在，重新下载
                        downloadManager.restartTask(downloadInfo.getUrl());
                        // A fresh listener, identical to the one for new tasks, is set on the
                        // existing DownloadInfo and kept in downloadListener.
                        downloadInfo.setListener(downloadListener = new DownloadListener() {
                            @Override
                            public void onProgress(DownloadInfo downloadInfo) {
                                refresh(downloadInfo);
                            }

                            @Override
                            public void onFinish(DownloadInfo downloadInfo) {
                                setPlayBtn();

                                //下载完毕后自动安装
                                installApk(downloadInfo);
                            }

                            @Override
                            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

                            }
                        });

                        showDownloadTips();
                        break;
                    default:
                        break;
                }
            }
        }
    }


    private void refresh(DownloadInfo downloadInfo) {
    }

    private void setPlayBtn() {
    }

    /**
     * Registers a platform account after login. The button is disabled at once and re-enabled 2000
     * ms later on every path, so even a validation toast blocks further taps for two seconds.
     */
    @OnClick(R.id.btn_confirm)
    public void confirm() {
        if (checkLogin()) {
            btnConfirm.setEnabled(false);
            mHandler.postDelayed(() -> btnConfirm.setEnabled(true), 2000L);

            // Fields are checked in the order account, password, repeat; the first empty one shows
            // its own hint as the toast.
            String accountStr = etGameAccount.getText().toString().trim();
            if (TextUtils.isEmpty(accountStr)) {
                UIHelper.showToast(etGameAccount.getHint());
                return;
            }
            String passwordStr = etGamePassword.getText().toString().trim();
            if (TextUtils.isEmpty(passwordStr)) {
                UIHelper.showToast(etGamePassword.getHint());
                return;
            }
            String rePasswordStr = etGameRePassword.getText().toString().trim();
            if (TextUtils.isEmpty(rePasswordStr)) {
                UIHelper.showToast(etGameRePassword.getHint());
                return;
            }
            // Trimmed values are compared, so "abc " and "abc" count as equal, and the trimmed
            // "abc" is what gets sent.
            if (!passwordStr.equals(rePasswordStr)) {
                UIHelper.showToast("两次密码不一致");
                return;
            }
            registerPlatAccount(accountStr, passwordStr);
        }
    }

    /**
     * Called only after a successful registration.
     */
    private void clearViewStatus() {
        etGameAccount.getText().clear();
        etGamePassword.getText().clear();
        etGameRePassword.getText().clear();
    }


    /**
     * Loads the logged-in user's accounts for this cid. With no user info it does nothing and the
     * list keeps its contents. A null or non-OK response also leaves the list unchanged.
     */
    private void getPlatAccounts() {
        UserInfoBean userInfo = UserInfoModle.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        addSubscrebe(RetrofitManager.build()
                .getPlatAccounts(userInfo.getUsername(), userInfo.getToken(), cid)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadingComplete();
                    if (null != bean) {
                        if (bean.isStateOK()) {
                            // The list is cleared before data is null-checked, so an OK response
                            // with null data empties it.
                            mGameAccountAdapter.clear();
                            if (null != bean.getData()) {
                                mGameAccountAdapter.addAll(bean.getData());
                            }
                            mGameAccountAdapter.notifyDataSetChanged();
                        }
                    }
                }, throwable -> {
                    // On error, the throwable's message is logged and shown as a toast.
                    throwable.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + throwable.getMessage());
                    UIHelper.showToast(throwable.getMessage());
                }));
    }


    /**
     * Sends username, token, cid and the new account and password. doOnSubscribe shows loading,
     * and every result and error path calls loadingComplete.
     */
    private void registerPlatAccount(String palt_account, String plat_pwd) {
        UserInfoBean userInfo = UserInfoModle.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        addSubscrebe(RetrofitManager.build()
                .registerPlatAccount(userInfo.getUsername(), userInfo.getToken(), cid, palt_account, plat_pwd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::loading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadingComplete();
                    if (null != bean) {
                        // On success the account list is reloaded and the form cleared. A non-OK
                        // response shows the server's message and keeps the inputs so the user can
                        // correct them.
                        if (bean.isStateOK()) {
                            UIHelper.showToast("注册成功");
                            getPlatAccounts();
                            clearViewStatus();
                        } else {
                            //注册失败
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, throwable -> {
                    // A network or parse failure keeps the inputs and shows the throwable's
                    // message.
                    throwable.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + throwable.getMessage());
                    UIHelper.showToast(throwable.getMessage());
                }));
    }
}
