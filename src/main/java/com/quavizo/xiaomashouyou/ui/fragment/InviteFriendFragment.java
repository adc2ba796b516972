/*
 * Shows the invite-a-friend screen. It fetches the user's invite statistics and share texts from
 * the server, fills in the coin and friend counts, and opens a bottom share sheet for WeChat,
 * WeChat Moments, QQ, Qzone or copying a link. Fetched data is kept in the inviteInfoBean field,
 * which the share sheet, the copy button and the reward screen all read, so the sheet will not
 * open and the reward screen receives null until a fetch succeeds. From bindView until onDestroy
 * the fragment observes the UserInfoModle singleton and refetches whenever a UserInfoBean is
 * published; it also refetches after one specific fragment result. A long press on the sheet's QR
 * code offers to save it as a PNG and add it to the gallery.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.InviteInfoBean;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.utils.BitmapUtils;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.FileUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Doc 邀请好友
 */
public class InviteFriendFragment extends BaseFragment implements Observer {

    /**
     * Set and cleared by InviteFriendFragment_ViewBinding: the rule text, the coin total and the
     * invited-friend count.
     */
    @BindView(R.id.price_rule)
    TextView priceRule;
    @BindView(R.id.tv_coin_income)
    TextView tvCoinIncome;
    @BindView(R.id.tv_friend_count)
    TextView tvFriendCount;
    /**
     * Last successful server result; it stays null until getInviteData succeeds, which is why
     * showShareDialog checks it first.
     */
    InviteInfoBean inviteInfoBean;

    /**
     * Opens the share sheet only when checkLogin() returns true, and the sheet itself still needs
     * loaded invite data.
     */
    @OnClick(R.id.btn_invite)
    public void btnInvite() {
        if (checkLogin()) {
            showShareDialog();
        }
    }

    /**
     * Pushes the reward screen with the current invite data, which is still null if no fetch has
     * succeeded yet.
     */
    @OnClick(R.id.btn_check_reward)
    public void btnCheckReward() {
        if (checkLogin()) {
            start(InviteRewardFragment.newInstance(inviteInfoBean));
        }
    }

    @Override
    protected String getBaseFragmentTag() {
        return "邀请好友";
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_invite_friend;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("");
        // The resource string is parsed as HTML so its markup renders as styled text instead of
        // showing raw tags.
        priceRule.setText(Html.fromHtml(_mActivity.getResources().getString(R.string.price_rule_detail)));
        // Fetch now, then observe the singleton so that any later UserInfoBean it publishes
        // triggers a refetch through update().
        getInviteData();
        UserInfoModle.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in bindView, so the singleton no longer holds or calls this
        // destroyed fragment.
        UserInfoModle.getInstance().deleteObserver(this);
    }


    /**
     * Shows the sum and the count, then keeps the bean so the share sheet and the reward screen
     * can read it.
     */
    private void setViewValue(InviteInfoBean inviteInfoBean) {
        tvCoinIncome.setText(String.valueOf(inviteInfoBean.getSum()));
        tvFriendCount.setText(inviteInfoBean.getCount());
        this.inviteInfoBean = inviteInfoBean;
    }


    /**
     * Built on the first showShareDialog call and reused after that.
     */
    private CommonDialog shareDialog;

    /**
     * Builds the bottom sheet once, wiring its five buttons and the QR code, then shows it; later
     * calls only show it again. The listeners read the inviteInfoBean field when clicked, so share
     * texts follow the latest fetch, but the QR image keeps the URL that was present when the
     * sheet was first built.
     */
    public void showShareDialog() {
        // With no data loaded there is nothing to share, so the tap is ignored without any
        // message.
        if (inviteInfoBean == null) {
            return;
        }
        if (shareDialog == null) {
            // The sheet spans the full screen width, wraps its content height and is anchored at
            // the bottom.
            shareDialog = new CommonDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_invite_friend, null), ScreenUtils.getScreenWidth(_mActivity), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            ButterKnife.findById(shareDialog, R.id.btn_share_circle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享到微信朋友圈
                    inviteFriendShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE);
                    // Each share button closes the sheet after starting its share; the null and
                    // isShowing checks keep dismiss from running on a sheet that is not open.
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            });
            ButterKnife.findById(shareDialog, R.id.btn_share_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享到微信好友
                    inviteFriendShare(mContext, SHARE_MEDIA.WEIXIN);
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            });
            ButterKnife.findById(shareDialog, R.id.btn_share_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享到QQ好友
                    inviteFriendShare(mContext, SHARE_MEDIA.QQ);
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            });
            ButterKnife.findById(shareDialog, R.id.btn_share_qzone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享到QQ空间
                    inviteFriendShare(mContext, SHARE_MEDIA.QZONE);
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            });
            ButterKnife.findById(shareDialog, R.id.btn_share_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //复制
                    String title = inviteInfoBean.getInvite_info().getCopy_title();
                    if (!TextUtils.isEmpty(inviteInfoBean.getInvite_info().getCopy_description())) {
                        title += "\n" + inviteInfoBean.getInvite_info().getCopy_description();
                    }
                    title += "\n" + inviteInfoBean.getInvite_info().getUrl();
                    // The toast appears only when Utils.copyString reports success, but the sheet
                    // closes either way.
                    if (Utils.copyString(mContext, title)) {
                        UIHelper.showToast("链接已复制");
                    }
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            });
            ImageView imageView = ButterKnife.findById(shareDialog, R.id.iv_qr_code);
            // The QR code encodes the invite URL and is sized from the image view's measured width
            // and height at build time.
            final Bitmap qrBitmap = BitmapUtils.createQRImage(_mActivity, inviteInfoBean.getInvite_info().getUrl(), imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), true);
            imageView.setImageBitmap(qrBitmap);
            //长按保存
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    showSave(qrBitmap);
                    return false;
                }
            });
        }
        shareDialog.show();
    }


    /**
     * Loads invite data for the current user and does nothing when UserInfoModle holds no user
     * info.
     */
    private void getInviteData() {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();

            // The subscribeOn(io) nearest the source runs the request on an IO thread, while the
            // later subscribeOn(mainThread) makes doOnSubscribe, and so loading(), run on the main
            // thread; results are delivered on the main thread.
            addSubscrebe(RetrofitManager.build().getInviteData(username, token)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        loading();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((inviteInfoBeanBaseBean) -> {
                        // Loading is cleared before the response is checked, so it ends on every
                        // outcome. A null response, or an OK state with null data, changes
                        // nothing; a non-OK state shows the server's message.
                        loadingComplete();
                        if (inviteInfoBeanBaseBean != null) {
                            if (inviteInfoBeanBaseBean.isStateOK()) {
                                if (inviteInfoBeanBaseBean.getData() != null) {
                                    setViewValue(inviteInfoBeanBaseBean.getData());
                                }
                            } else {
                                UIHelper.showToast(inviteInfoBeanBaseBean.getMsg());
                            }
                        }
                    }, (throwable) -> {
                        // Errors also clear the loading state and show the exception message as a
                        // toast.
                        throwable.printStackTrace();
                        loadingComplete();
                        Logger.e("onError:" + throwable.getMessage());
                        UIHelper.showToast(throwable.getMessage());
                    }));
        }
    }


    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Logger.e("requestCode:" + requestCode);
        Logger.e("resultCode:" + resultCode);
        // Only this exact pair of request and result codes triggers a reload; any other result is
        // just logged.
        if (requestCode == 0x00008888 && resultCode == 30583) {
            getInviteData();
        }
    }

    //邀请分享
    private void inviteFriendShare(Context context, SHARE_MEDIA platformName) {
        // Picks the title and text fields for each platform, while every platform gets the same
        // URL and icon. Moments uses wx_group as both title and text. Any platform without a
        // branch here shares nothing.
        if (platformName == SHARE_MEDIA.WEIXIN) {
            //微信好友
            share(context,
                    platformName,
                    inviteInfoBean.getInvite_info().getWx_title(),
                    inviteInfoBean.getInvite_info().getWx_description(),
                    inviteInfoBean.getInvite_info().getUrl(),
                    inviteInfoBean.getInvite_info().getIcon());
        } else if (platformName == SHARE_MEDIA.WEIXIN_CIRCLE) {
            //微信朋友圈
            share(context,
                    platformName,
                    inviteInfoBean.getInvite_info().getWx_group(),
                    inviteInfoBean.getInvite_info().getWx_group(),
                    inviteInfoBean.getInvite_info().getUrl(),
                    inviteInfoBean.getInvite_info().getIcon());
        } else if (platformName == SHARE_MEDIA.QZONE) {
            //QQ空间
            share(context,
                    platformName,
                    inviteInfoBean.getInvite_info().getQqzone_title(),
                    inviteInfoBean.getInvite_info().getQqzone_description(),
                    inviteInfoBean.getInvite_info().getUrl(),
                    inviteInfoBean.getInvite_info().getIcon());
        } else if (platformName == SHARE_MEDIA.QQ) {
            //QQ好友
            share(context,
                    platformName,
                    inviteInfoBean.getInvite_info().getQq_title(),
                    inviteInfoBean.getInvite_info().getQq_description(),
                    inviteInfoBean.getInvite_info().getUrl(),
                    inviteInfoBean.getInvite_info().getIcon());
        }
    }


    /**
     * Sends one share through Umeng's ShareAction. The context must be an Activity because it is
     * cast for ShareAction. A null or empty title, text, URL or icon is skipped, so a missing
     * field leaves that part out of the share. The callback only logs and shows a toast for
     * success, failure or cancel.
     */
    private void share(Context context, SHARE_MEDIA share_media, String title, String description, String url, String icon) {
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.setPlatform(share_media);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Logger.e("分享成功");
                UIHelper.showToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Logger.e("分享失败");
                UIHelper.showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Logger.e("分享取消");
                UIHelper.showToast("分享取消");
            }
        });
        if (!TextUtils.isEmpty(title)) {
            shareAction.withTitle(title);
        }
        if (!TextUtils.isEmpty(description)) {
            shareAction.withText(description);
        }
        if (!TextUtils.isEmpty(url)) {
            shareAction.withTargetUrl(url);
        }
        if (!TextUtils.isEmpty(icon)) {
            shareAction.withMedia(new UMImage(context, icon));
        }
        shareAction.share();
    }

    /**
     * Save sheet, built on the first long press and reused after that.
     */
    private CommonDialog saveDialog;

    /**
     * Because the sheet is built only once, its save button keeps the bitmap passed on the first
     * call.
     */
    private void showSave(Bitmap bitmap) {
        if (saveDialog == null) {
            saveDialog = new CommonDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_tip, null), ScreenUtils.getScreenWidth(_mActivity), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);


            ButterKnife.findById(saveDialog, R.id.tv_save_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file name is always the same, so each save replaces the previous image.
                    String filePath = saveBitmap(bitmap, "haozheba_share.png");
                    // A null or empty path means saveBitmap failed, so nothing is added to the
                    // gallery.
                    if (!TextUtils.isEmpty(filePath)) {
                        showImageToGallery(_mActivity, filePath, "haozheba_share.png");
                        UIHelper.showToast("二维码保存成功");
                    } else {
                        UIHelper.showToast("保存失败");
                    }
                    if (saveDialog != null && saveDialog.isShowing()) {
                        saveDialog.dismiss();
                    }
                }
            });
            ButterKnife.findById(saveDialog, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (saveDialog != null && saveDialog.isShowing()) {
                        saveDialog.dismiss();
                    }
                }
            });
        }
        saveDialog.show();
    }

    /**
     * Writes the bitmap as a PNG into FileUtils.getImgDir() and returns its absolute path, or null
     * after any exception. mkdir creates only the last directory level, and an existing file with
     * the same name is deleted first. PNG is lossless, so the quality value 90 has no effect.
     */
    public static String saveBitmap(Bitmap bitmap, String filename) {
        File dir = FileUtils.getImgDir();
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, filename);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Makes sure the stream is closed when an exception was thrown before the close inside
            // the try block.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    public static void showImageToGallery(Context context, String path, String fileName) {
        //其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

    private MediaScannerConnection connection;

    /**
     * Observer callback from UserInfoModle; it refetches only when the published argument is a
     * UserInfoBean and ignores any other argument.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg != null && arg instanceof UserInfoBean) {
            getInviteData();
        }
    }


}
