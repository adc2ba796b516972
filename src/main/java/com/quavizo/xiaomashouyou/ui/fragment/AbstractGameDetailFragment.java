/*
 * Abstract base for game detail pages that holds the game's detail data, its screenshot URLs and a
 * download manager, and offers dialogs for download tips, gift claiming, redeemed codes and gift
 * usage. Network calls go through RetrofitManager with Rx, run the request on an io thread and
 * handle replies on the main thread. There, loadingComplete ends the loading state, and failures
 * are logged and in most calls also toasted. getClientInfo feeds setViewValue, which stores the
 * detail bean that showBtnReceive later reads for the game name. Each dialog is built on first use
 * and reused afterwards.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.quavizo.xiaomashouyou.ConstantValue;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.EventModel;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.ApkInfo;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.model.bean.Card;
import com.quavizo.xiaomashouyou.model.bean.CardInfoBean;
import com.quavizo.xiaomashouyou.model.bean.ClientDetailInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.PictureActivity;
import com.quavizo.xiaomashouyou.utils.ApkUtils;
import com.quavizo.xiaomashouyou.utils.AppCacheUtils;
import com.quavizo.xiaomashouyou.utils.MD5Utils;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;

import java.io.File;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class AbstractGameDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Never assigned in this class; addClientGame sends whatever value it holds.
     */
    protected String cid;

    protected ClientDetailInfoBean detailInfoBean;
    /**
     * Screenshot URLs opened by onClick; while this is null, taps on the images are ignored.
     */
    protected ArrayList<String> mUrls;
    protected DownloadManager downloadManager;
    /**
     * onDestroy detaches this exact listener, compared by reference, from every task that still
     * holds it.
     */
    protected DownloadListener downloadListener;

    /**
     * Each dialog below is created on its first show and reused; the TextViews beside them are
     * found once, at creation, and refilled on each show.
     */
    private CommonDialog downloadTipDialog;
    private CommonDialog recycleDialog;
    private CommonDialog receiveDialog;
    private TextView tvName;
    private TextView tvGiftPrice;

    private CommonDialog changeSuccessDialog;
    private TextView tvGiftName;
    private TextView tvCode;
    private CommonDialog usageDialog;
    private TextView tvGiftConetnt;
    private TextView tvGiftUsage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once per fragment, so onDestroy walks the tasks of this same manager.
        downloadManager = DownloadService.getDownloadManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page's download listener goes with it, so the task no longer calls into this page.
        for (DownloadInfo downloadInfo : downloadManager.getAllTask()) {
            if (downloadInfo.getListener() == downloadListener) {
                downloadInfo.setListener(null);
            }
        }
    }

    /**
     * Hides the play button when downloads are switched off; INVISIBLE keeps its space in the
     * layout, and the null check covers layouts without btn_play.
     */
    protected void setDownButton() {
        Button btnPlay = (Button) findViewById(R.id.btn_play);
        if (ConstantValue.isDownloadHide()) {
            if (btnPlay != null) {
                btnPlay.setEnabled(false);
                btnPlay.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void showDownloadTips() {
        if (downloadTipDialog == null) {
            // The width is the screen width less 24dp, e.g. a 1080px screen at density 3 gives
            // 1080 - 72 = 1008px; every dialog here uses the same sizing.
            downloadTipDialog = new CommonDialog(_mActivity, LayoutInflater.from(_mActivity)
                    .inflate(R.layout.layout_dialog_download_tip, null),
                    ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams
                    .WRAP_CONTENT, Gravity.CENTER);

            ButterKnife.findById(downloadTipDialog, R.id.btn_confirm).setOnClickListener(view -> {
                if (downloadTipDialog != null && downloadTipDialog.isShowing()) {
                    downloadTipDialog.dismiss();
                }
                // Confirm opens the download manager page after closing the tip.
                start(new DownloadManageFragment());
            });
            ButterKnife.findById(downloadTipDialog, R.id.btn_cancel).setOnClickListener(view -> {
                if (downloadTipDialog != null && downloadTipDialog.isShowing()) {
                    downloadTipDialog.dismiss();
                }
            });
        }
        // Any exception from show is printed and swallowed, so the page keeps running without the
        // tip.
        try {
            downloadTipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showRecycleDialog() {
        if (recycleDialog == null) {
            recycleDialog = new CommonDialog(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_recycle, null),
                    ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            TextView tvContent = (TextView) recycleDialog.findViewById(R.id.tv_content);
            // The string resource holds HTML markup, which is rendered into styled text here.
            tvContent.setText(Html.fromHtml(mContext.getResources().getString(R.string.string_recycler_game)));

            recycleDialog.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
                if (recycleDialog != null && recycleDialog.isShowing()) {
                    recycleDialog.dismiss();
                }
            });
        }
        recycleDialog.show();
    }

    /**
     * Starts the system install for the downloaded file, then caches an ApkInfo of URL and package
     * name under the MD5 of the URL.
     */
    protected void installApk(DownloadInfo downloadInfo) {
        File file = new File(downloadInfo.getTargetPath());
        ApkUtils.install(_mActivity, file);

        // The package name is read from the APK file at the target path, not from the download
        // record.
        ApkInfo apkInfo = new ApkInfo(downloadInfo.getUrl(), ApkUtils.getPackageName(_mActivity, downloadInfo.getTargetPath()));
        AppCacheUtils.getInstanceDown().put(MD5Utils.encode(downloadInfo.getUrl()), apkInfo);
    }

    /**
     * 弹出领取礼包弹窗
     */
    public void showBtnReceive(CardInfoBean bean) {
        // Nothing is shown if checkLogin reports that the user is not logged in.
        if (!checkLogin()) {
            return;
        }
        if (receiveDialog == null) {
            receiveDialog = new CommonDialog(_mActivity, LayoutInflater.from(_mActivity)
                    .inflate(R.layout.layout_dialog_receive, null),
                    ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams
                    .WRAP_CONTENT, Gravity.CENTER);
            ButterKnife.findById(receiveDialog, R.id.iv_closed).setOnClickListener(view -> {
                if (receiveDialog != null && receiveDialog.isShowing()) {
                    receiveDialog.dismiss();
                }
            });
            tvName = ButterKnife.findById(receiveDialog, R.id.tv_game_gift_name);
            tvGiftPrice = ButterKnife.findById(receiveDialog, R.id.tv_gift_price);

        }
        // This listener is set on every call, outside the creation block, so the button claims the
        // card of the current bean and not the one from the first show.
        ButterKnife.findById(receiveDialog, R.id.btn_change).setOnClickListener(view -> {
            if (receiveDialog != null && receiveDialog.isShowing()) {
                receiveDialog.dismiss();
            }
            receiveCard(bean.getPlat_cardname(), bean.getId());
        });
        // Without detail data, the name line keeps whatever text it last had.
        if (detailInfoBean != null) {
            // Format is the game name in 【】, two spaces, then the card name, e.g. 【A】  B.
            tvName.setText("【" + detailInfoBean.getGamename() + "】  " + bean.getPlat_cardname());
        }
        // The price line always reads 免费 (free).
        tvGiftPrice.setText("免费");
        receiveDialog.show();
    }

    private void receiveCard(String cardName, String cardId) {
        // Does nothing when no user is stored; otherwise it sends the username, token and card ID.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            // In RxJava 1 the subscribeOn nearest the source wins, so the request runs on io;
            // observeOn brings the callbacks back to the main thread for the dialog and toasts.
            addSubscrebe(RetrofitManager.build().getCard(username, token, cardId)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseBean<Card>>() {
                        @Override
                        public void call(BaseBean<Card> bean) {
                            loadingComplete();
                            if (bean != null) {
                                if (bean.isStateOK()) {
                                    // A success without card data still refreshes the user info
                                    // but shows no code dialog.
                                    if (bean.getData() != null) {
                                        showChangeSuccessDialog(cardName, bean.getData());
                                    }
                                    getUserInfo();
                                } else {
                                    UIHelper.showToast(bean.getMsg());
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            loadingComplete();
                            Logger.e("onError:" + throwable.getMessage());
                            UIHelper.showToast(throwable.getMessage());
                        }
                    }));
        }
    }

    /**
     * 显示礼包兑换成功的弹窗
     */
    public void showChangeSuccessDialog(String cardName, Card card) {
        if (changeSuccessDialog == null) {
            changeSuccessDialog = new CommonDialog(_mActivity, LayoutInflater.from(_mActivity)
                    .inflate(R.layout.layout_dialog_receive_success, null),
                    ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            tvGiftName = ButterKnife.findById(changeSuccessDialog, R.id.tv_game_gift_name);
            tvCode = ButterKnife.findById(changeSuccessDialog, R.id.tv_code);
            // Copies the displayed code; blank text is skipped, and the toast appears only if
            // copyString reports success.
            ButterKnife.findById(changeSuccessDialog, R.id.btn_copy).setOnClickListener(view -> {
                String content = tvCode.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (Utils.copyString(_mActivity, content)) {
                        UIHelper.showToast("兑换码已复制");
                    }
                }
            });
        }
        // Refilled on every call, so the reused dialog shows the latest card.
        tvCode.setText(card.getCard());
        tvGiftName.setText(cardName);
        changeSuccessDialog.show();
    }

    public void showGiftUsage(CardInfoBean bean) {
        if (usageDialog == null) {
            usageDialog = new CommonDialog(_mActivity, LayoutInflater.from(_mActivity)
                    .inflate(R.layout.layout_dialog_usage, null),
                    ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            ButterKnife.findById(usageDialog, R.id.iv_closed).setOnClickListener(view -> {
                if (usageDialog != null && usageDialog.isShowing()) {
                    usageDialog.dismiss();
                }
            });
            // This button only closes the dialog, just like the close icon.
            ButterKnife.findById(usageDialog, R.id.btn_change).setOnClickListener(view -> {
                if (usageDialog != null && usageDialog.isShowing()) {
                    usageDialog.dismiss();
                }
            });
            tvGiftConetnt = ButterKnife.findById(usageDialog, R.id.tv_gift_content);
            tvGiftUsage = ButterKnife.findById(usageDialog, R.id.tv_gift_usage);

        }
        // Content and usage come straight from the bean each time the dialog opens.
        tvGiftConetnt.setText(bean.getCardcontent());
        tvGiftUsage.setText(bean.getCardusage());
        usageDialog.show();
    }

    /**
     * Stores the detail bean that showBtnReceive reads for the game name; getClientInfo calls this
     * with the server data.
     */
    protected void setViewValue(ClientDetailInfoBean bean) {
        this.detailInfoBean = bean;
    }

    @Override
    public void onClick(View view) {
        if (mUrls == null) {
            return;
        }
        // Picks the starting picture: iv_des_2 opens at 1, iv_des_3 at 2, and any other clicked
        // view, such as the first image, at 0.
        int index = 0;
        switch (view.getId()) {
            case R.id.iv_des_2:
                index = 1;
                break;
            case R.id.iv_des_3:
                index = 2;
                break;
        }
        // PictureActivity receives the full URL list together with the index to start at.
        PictureActivity.newInstance(_mActivity, mUrls, index);
    }

    protected void getClientInfo(String cid, String username, String token) {
        addSubscrebe(RetrofitManager.build().getClientInfoByUser(cid, username, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<ClientDetailInfoBean>>() {
                    @Override
                    public void call(BaseBean<ClientDetailInfoBean> bean) {
                        loadingComplete();
                        if (bean != null) {
                            if (bean.isStateOK()) {
                                // Only a success state stores data; a null bean is ignored without
                                // a toast.
                                setViewValue(bean.getData());
                            } else {
                                UIHelper.showToast(bean.getMsg());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        loadingComplete();
                        Logger.e("onError:" + throwable.getMessage());
                        UIHelper.showToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * Variant without a user, which sends the username and token as null.
     */
    protected void getClientInfo(String cid) {
        getClientInfo(cid, null, null);
    }

    protected void addClientGame() {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            addSubscrebe(RetrofitManager.build().addClientGame(username, token, cid)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean bean) {
                            loadingComplete();
                            if (bean != null) {
                                // A non-OK answer triggers updateClientGame with the same cid, and
                                // the null event is posted either way once any reply arrives.
                                if (!bean.isStateOK()) {
                                    updateClientGame(cid);
                                }
                                EventModel.getInstance().post(null);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors are only logged here, with no toast.
                            throwable.printStackTrace();
                            loadingComplete();
                            Logger.e("onError:" + throwable.getMessage());
                        }
                    }));
        }
    }

    /**
     * Does nothing when no user is stored, like addClientGame.
     */
    protected void updateClientGame(String cid) {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            addSubscrebe(RetrofitManager.build().updateClientGame(username, token, cid)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseBean>() {
                        // The reply is ignored; only errors are logged.
                        @Override
                        public void call(BaseBean bean) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            Logger.e("onError:" + throwable.getMessage());
                        }
                    }));
        }
    }

}
