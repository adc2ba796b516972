/*
 * Drives the personal centre screen. It shows the current user's name, gold, points and avatar,
 * and switches between the logged-in and logged-out layouts. It observes the UserInfoModle
 * singleton from bindView until onDestroy, and redraws through updateUser whenever the model
 * passes a new user or null. Each time the fragment is shown again, it fetches fresh balances from
 * the server and writes them into the cached user. Most menu clicks open another fragment only
 * when checkLogin returns true. The avatar is read from a per-username JPEG in the cache image
 * directory, and the two balance popups are built on first use and then reused.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavizo.xiaomashouyou.ConstantValue;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.cache.CacheManager;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.ui.activity.H5WebActivity;
import com.quavizo.xiaomashouyou.utils.DataCleanManager;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.AppsUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment implements Observer {
    @BindView(R.id.profile_image)
    BaseImageView profile_image;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_mb_count)
    TextView tvMbCount;
    @BindView(R.id.tv_jf_count)
    TextView tvJfCount;
    @BindView(R.id.iv_integral)
    View iv_integral;
    @BindView(R.id.iv_gold)
    View iv_gold;

    @BindView(R.id.ll_layout_login)
    View ll_layout_login;
    @BindView(R.id.ll_layout_logout)
    View ll_layout_logout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tv_cache;

    @BindView(R.id.ll_invite_friends)
    LinearLayout mLlInviteFriends;
    /**
     * Each popup is built the first time it is shown and kept for later calls.
     */
    private PopupWindow goldPopWindow, integralPopWindow;

    /**
     * Set only by onActivityResult after a successful bind result with request code 200. Until
     * then, alipay() opens AlipayInfoFragment without account details.
     */
    private boolean isBinded = false;
    private String alipayAccount = "";
    private String alipayName = "";
    /**
     * Set by setHeadPortrait only when a user exists. It is never reset to null, so after logout
     * it still points at the last user's file.
     */
    private File targetFileAvatar = null;

    @OnClick(R.id.ll_my_account)
    public void goToAccountDetail() {
        // The account detail screen opens only when checkLogin returns true.
        if (checkLogin()) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, new OrderDetailFragment());
        }
    }

    @OnClick(R.id.ll_my_gift)
    public void goToMyGift() {
        if (checkLogin()) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, new MyGiftFragment());
        }
    }

    @OnClick(R.id.ll_my_game)
    public void goToMyGame() {
        ((MainActivity) getActivity()).myGameClick();
    }

    @OnClick(R.id.ll_kefu)
    public void goToKefu() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new KeFuFragment());
    }

    @OnClick(R.id.ll_invite_friends)
    public void goToInviteFriends() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new InviteFriendFragment());
    }

    @OnClick(R.id.ll_cache)
    public void clearCache() {
        // After the user confirms, the cache is cleared first and the size label is then
        // recomputed, so the label shows the size after clearing.
        new MaterialDialog.Builder(_mActivity)
                .title("提示")
                .content("是否清除缓存")
                .positiveText("是")
                .negativeText("否")
                .callback(new MaterialDialog.Callback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        DataCleanManager.clearAllCache(_mActivity);
                        setCacheText();
                        UIHelper.showToast("清理缓存成功");
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @OnClick(R.id.ll_versionCode)
    public void checkUpdate() {
        UIHelper.showToast(R.string.newest_version);
    }

    @OnClick(R.id.ll_exit_login)
    public void exitLogin() {
        // The confirmation dialog is offered only when a user is cached; otherwise a toast is
        // shown.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            new MaterialDialog.Builder(_mActivity)
                    .title("提示")
                    .content("是否退出登录")
                    .positiveText("是")
                    .negativeText("否")
                    .callback(new MaterialDialog.Callback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                            // Clearing the cached user is the logout itself. The preference flag
                            // records that the logout was done from inside the app.
                            UserInfoModle.getInstance().setUserInfo(null);
                            new SPUtils(_mActivity, "Axy_GeneralSettings").putBoolean("GeneralSettings_IsLogoutInApp", true);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
        } else {
            UIHelper.showToast("您还未登录");
        }
    }

    @OnClick(R.id.ll_download_management)
    public void downloadManagement() {
        if (checkLogin()) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, new DownloadManageFragment());
        }
    }

    @OnClick(R.id.ll_register_rule)
    public void accountRegister() {
        H5WebActivity.goToWebActivity(_mActivity, "http://m.portal.example/index.php/Index/about_account", "注册攻略");
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The return value is discarded; only the call itself matters here.
        checkLogin();
    }

    @OnClick(R.id.iv_photo)
    public void picImage() {
        if (checkLogin()) {
            ((MainActivity) _mActivity).showPicImageDialog();
        }
    }

    @OnClick(R.id.ll_jifen)
    public void showIntegral() {
        showIntegralPop();
    }

    @OnClick(R.id.ll_gold_mb)
    public void showGolden() {
        showGoldPop();
    }

    @OnClick(R.id.ll_tixian)
    public void alipay() {
        if (checkLogin()) {
            // There are three outcomes. Not bound opens the bind screen for a result. Bound with
            // details received here opens the info screen with account and name. Bound otherwise
            // opens the info screen without arguments.
            if (UserInfoModle.getInstance().isBindAlipay()) {
                if (!isBinded) {
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, new AlipayInfoFragment());
                } else {
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, AlipayInfoFragment.newInstance(alipayAccount, alipayName));
                }
            } else {
                // Request code 200 is matched in onActivityResult to pick up the bound account.
                FragmentHolderActivity.startFragmentForResult(_mActivity, new BindAlipayFragment(), 200);
            }
        }
    }

    @OnClick(R.id.ll_recycle_app)
    public void goToRecycle() {
        if (checkLogin()) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, new RecyclerCenterFragment());
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registered before the first draw so later model changes reach update(); the matching
        // deleteObserver is in onDestroy.
        UserInfoModle.getInstance().addObserver(this);

        // setHeadPortrait runs before updateUser so targetFileAvatar is already set for the
        // current user.
        setHeadPortrait();

        updateUser(UserInfoModle.getInstance().getUserInfo());

        setViewValue();
        setCacheText();

        setLockView();
    }

    private void setLockView() {
        // The invite entry is removed from the layout when the invite feature is hidden.
        if (ConstantValue.isInviteHide()) {
            mLlInviteFriends.setVisibility(View.GONE);
        }
    }

    private void setHeadPortrait() {
        UserInfoBean userInfo = UserInfoModle.getInstance().getUserInfo();
        if (userInfo != null) {
            // For username "abc", the file is "abc_image_headPortrait.jpg" in the image directory,
            // the same name updateUser reads.
            targetFileAvatar = new File(CacheManager.getInstance().getImageDir(), userInfo.getUsername() + "_image_headPortrait.jpg");
            setFileAvatar(targetFileAvatar);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Balances are refreshed only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            getUserInfoGame();
        }
    }

    private void getUserInfoGame() {
        // No request is made while logged out.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String userName = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            addSubscrebe(RetrofitManager.build().getUserInfo(userName, token).subscribeOn(Schedulers.io()).
                    subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        loadingComplete();
                        if (bean != null) {
                            if (bean.isStateOK()) {
                                if (bean.getData() != null) {
                                    // The three balance fields are written into the existing
                                    // cached user object, not a replacement, and the screen is
                                    // then redrawn from it.
                                    UserInfoModle.getInstance().getUserInfo().setTotal_pay(bean.getData().getTotal_pay());
                                    UserInfoModle.getInstance().getUserInfo().setGold(bean.getData().getGold());
                                    UserInfoModle.getInstance().getUserInfo().setIntergral(bean.getData().getIntergral());
                                    updateUser(UserInfoModle.getInstance().getUserInfo());
                                }
                            } else {
                                // A reply that is not OK shows the server's message and leaves the
                                // displayed values unchanged.
                                UIHelper.showToast(bean.getMsg());
                            }
                        }
                    }, e -> {
                        // Errors are only logged, and the screen keeps its previous values.
                        e.printStackTrace();
                        Logger.e("onError:" + e.getMessage());
                    })
            );

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the singleton would keep a reference to the destroyed fragment.
        UserInfoModle.getInstance().deleteObserver(this);
    }

    private void setViewValue() {
        // A versionName of "1.2.0" is displayed as "v1.2.0".
        tvVersion.setText("v" + AppsUtils.getAppInfo(_mActivity).getVersionName());
    }

    private void setCacheText() {
        try {
            // If computing the size throws, the error is printed and the label keeps its previous
            // text.
            tv_cache.setText("共" + DataCleanManager.getTotalCacheSize(_mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg is cast to UserInfoBean, and a null arg leads to the logged-out layout in
        // updateUser.
        setHeadPortrait();
        updateUser((UserInfoBean) arg);
    }

    private void restore() {
        ll_layout_logout.setVisibility(View.VISIBLE);
        ll_layout_login.setVisibility(View.GONE);
        tvUsername.setVisibility(View.GONE);
        // The placeholder image is loaded only while the host activity is not destroyed.
        if (!_mActivity.isDestroy) {
            profile_image.loadLocalImage(R.mipmap.ic_new_header_login);
        }
    }

    private void updateUser(UserInfoBean user) {
        if (user == null) {
            restore();
        } else {
            tvUsername.setVisibility(View.VISIBLE);
            // The username goes through Utils.hideTelNum before it is displayed.
            tvUsername.setText(Utils.hideTelNum(user.getUsername()));
            tvMbCount.setText(user.getGold());
            tvJfCount.setText(user.getIntergral());
            ll_layout_logout.setVisibility(View.GONE);
            ll_layout_login.setVisibility(View.VISIBLE);
            // The placeholder is set first, so it stays visible when no local avatar file decodes
            // instead of an earlier image.
            profile_image.loadLocalImage(R.mipmap.ic_new_header_login);

            try {
                //加载本地用户头像。
                String fileName = user.getUsername() + "_image_headPortrait.jpg";
                String path = new File(CacheManager.getInstance().getImageDir(), fileName).getPath();
                // BitmapFactory.decodeFile returns null for a missing or undecodable file, in
                // which case the placeholder remains.
                Bitmap headBm = BitmapFactory.decodeFile(path);
                Logger.e("path:" + path);
                if (headBm != null) {
                    profile_image.setImageBitmap(headBm);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This is the crop result; the new avatar is read back from targetFileAvatar.
        if (requestCode == ConstantValue.REQ_CROP) {
            // This is handled only when data is non-null and targetFileAvatar was set, meaning a
            // user has logged in.
            if (data != null) {
                if (targetFileAvatar != null) {
                    Bitmap headBm = BitmapFactory.decodeFile(targetFileAvatar.getPath());
                    if (headBm != null) {
                        profile_image.setImageBitmap(headBm);
                    }
                    getUserInfo();
                }
            }
        }

        // The account and name extras are stored so a later alipay() click passes them to
        // AlipayInfoFragment.
        if (requestCode == 200 && resultCode == BindAlipayFragment.bindAlipaySuccessResultCode) {
            isBinded = true;
            alipayAccount = data.getStringExtra("alipay_account");
            alipayName = data.getStringExtra("alipay_name");
            getUserInfo();
        }
    }

    /**
     * 显示金币悬浮
     */
    private void showGoldPop() {
        // The view is inflated and the window built only once; later calls just show it again.
        if (null == goldPopWindow) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_gold, null);
            // Tapping the popup's empty area dismisses it.
            popupView.findViewById(R.id.empty_view).setOnClickListener(v -> {
                if (null != goldPopWindow) {
                    if (goldPopWindow.isShowing()) {
                        goldPopWindow.dismiss();
                    }
                }
            });
            // Full width, content height, and focusable as the fourth constructor argument.
            goldPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            goldPopWindow.setOutsideTouchable(false);
            // A fully transparent background.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            this.goldPopWindow.setBackgroundDrawable(dw);
        }
        // Anchored below iv_gold on every call.
        goldPopWindow.showAsDropDown(iv_gold);
    }

    /**
     * 显示积分悬浮
     */
    private void showIntegralPop() {
        // Built the same way as the gold popup, except outside touchability is left at its
        // default.
        if (null == integralPopWindow) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_integral, null);
            popupView.findViewById(R.id.empty_view).setOnClickListener(v -> {
                if (null != integralPopWindow) {
                    if (integralPopWindow.isShowing()) {
                        integralPopWindow.dismiss();
                    }
                }
            });
            integralPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            this.integralPopWindow.setBackgroundDrawable(dw);
        }
        // Anchored below iv_integral on every call.
        integralPopWindow.showAsDropDown(iv_integral);
    }

    @Override
    protected String getBaseFragmentTag() {
        // The tag string this fragment reports to BaseFragment.
        return "个人中心";
    }
}
