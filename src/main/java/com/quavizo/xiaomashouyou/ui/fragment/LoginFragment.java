/*
 * Lets the user log in with a phone number and an SMS verification code. Sending a code starts a
 * 60-second countdown, driven by a Handler reposting one Runnable; meanwhile the send button is
 * swapped for a resend area. A successful login stores the user info in UserInfoModle and saves
 * the number and code in the "Axy_GeneralSettings" preferences. It then returns result 30583 and
 * pops the screen. The "no code" link fetches the customer-service data to fill a lazily built
 * dialog, whose button opens a QQ group through a deep link. Registration is started for result
 * 4369; when it returns 4370, this screen closes as well.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavizo.xiaomashouyou.AppApplication;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.H5WebActivity;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类介绍：登录
 */

public class LoginFragment extends BaseFragment {
    @BindView(R.id.et_account)
    EditText mEt_account;

    @BindView(R.id.et_password)
    EditText mEt_password;

    @BindView(R.id.tv_forget_password)
    TextView mTv_forget_password;

    @BindView(R.id.tv_register)
    TextView mTv_register;

    @BindView(R.id.tv_send_voice_code)
    TextView mTvSendVoiceCode;

    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;

    @BindView(R.id.tv_terms_of_service)
    TextView mTvTermsOfService;

    @BindView(R.id.ll_re_send)
    View mLlReSend;

    @BindView(R.id.tv_second)
    TextView mTvSecond;

    /**
     * Seconds left on the resend countdown. Each countdown counts it down from 60, and it is set
     * back to 60 when the countdown ends.
     */
    private int recLen = 60;

    /**
     * A Handler made with no arguments uses the Looper of the thread that constructs the fragment.
     * Because the runnable updates views, that has to be the main thread.
     */
    Handler handler = new Handler();
    /**
     * The first post runs at once and shows 59, then one tick per second shows 58 down to 0. The
     * next tick sees -1, restores the send button, hides the resend area and resets recLen. The
     * display therefore covers about 60 seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            if (recLen < 0) {
                mTvSendCode.setVisibility(View.VISIBLE);
                mLlReSend.setVisibility(View.GONE);

                recLen = 60;
                // The runnable does not repost in this branch, so the loop stops here;
                // removeCallbacks also drops any copy still queued.
                handler.removeCallbacks(this);
            } else {
                mTvSecond.setText(String.valueOf(recLen));
                handler.postDelayed(this, 1000);
            }

        }
    };

    @Override
    protected String getBaseFragmentTag() {
        return "登录";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // bindView only decorates the views and fills in stored text; no request is made until the
        // user taps something.
        initListeners();
        setViewValue();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void setViewValue() {
        //初始化时获取一次登录名
        SPUtils mSPUtils = new SPUtils(AppApplication.getContext(), "Axy_GeneralSettings");
        // The account field is prefilled only when a non-empty value is stored under
        // GeneralSettings_LastLoginName. The cursor is then moved to the end so typing appends.
        String login_name = mSPUtils.getString("GeneralSettings_LastLoginName", "");
        if (!TextUtils.isEmpty(login_name)) {
            mEt_account.setText(login_name);
            //将光标移至文字末尾
            mEt_account.setSelection(mEt_account.getText().length());
        }

        // login_tips is parsed as HTML so markup in the string resource shows as styled text on
        // the voice-code link.
        mTvSendVoiceCode.setText(Html.fromHtml(_mActivity.getResources().getString(R.string.login_tips)));

    }

    private void initListeners() {
        mTv_forget_password.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvTermsOfService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mTv_register.setText(Html.fromHtml(getActivity().getResources().getString(R.string.tv_register)));
    }

    @OnClick(R.id.tv_terms_of_service)
    public void termsService() {
        H5WebActivity.goToWebActivity(_mActivity, "http://m.app.example/index.php/Index/procotol", "服务条款");
    }

    @OnClick(R.id.tv_send_voice_code)
    public void sendVoiceCode() {
        showVoiceCodeTip();
    }

    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        // The number is trimmed, and an empty one stops here with a toast before any request is
        // made.
        String acc = mEt_account.getText().toString().trim();
        if (TextUtils.isEmpty(acc)) {
            UIHelper.showToast("手机号不能为空");
            return;
        }

        doSendTextCode(acc);
    }

    @OnClick(R.id.btn_login)
    public void btnLogin() {
        // The password field holds the SMS code, so both values go to loginByCode rather than
        // doLogin. Either field empty after trimming aborts with a toast.
        String usename = mEt_account.getText().toString().trim();
        String password = mEt_password.getText().toString().trim();

        if (TextUtils.isEmpty(usename)) {
            UIHelper.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            UIHelper.showToast("验证码不能为空");
            return;
        }

        loginByCode(usename, password);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        pop();
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_register)
    public void register() {
        // 4369 is the request code that onFragmentResult matches when RegisterFragment returns.
        startForResult(new RegisterFragment(), 4369);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forget_password)
    public void tvForgetPassword() {
        start(new FindPswdBackFragment());
    }

    /**
     * 接收不到验证码
     */
    @OnClick(R.id.tv_nocode)
    public void notAcceptCode() {
        // The request is asynchronous and its result is delivered on the main thread after this
        // click handler returns. So showNoCodeTip has already created the dialog and
        // tvProblemQgroup by the time the response writes into them.
        getKefuList();
        showNoCodeTip();
    }

    /**
     * Logs in with a username and password. Its success path stores the user info, saves the
     * credentials, returns 30583 and pops, like loginByCode but without the getUserInfo call.
     */
    private void doLogin(String username, String password) {
        addSubscrebe(RetrofitManager.build().doLogin(username, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading("正在登录中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bean -> {
                            loadingComplete();
                            if (null != bean) {
                                if (bean.isStateOK()) {
                                    UserInfoModle.getInstance().setUserInfo(bean.getData());
                                    SPUtils mSPUtils = new SPUtils(AppApplication.getContext(), "Axy_GeneralSettings");
                                    mSPUtils.putString("GeneralSettings_LastUserName", username);
                                    mSPUtils.putString("GeneralSettings_LastPassword", password);

                                    // 30583 tells the fragment that opened this screen that login
                                    // succeeded, before this fragment removes itself.
                                    setFramgentResult(30583, null);
                                    pop();
                                } else {
                                    UIHelper.showToast(bean.getMsg());
                                }
                            }
                        }
                        , throwable -> {
                            loadingComplete();
                            throwable.printStackTrace();
                            UIHelper.showToast(throwable.getMessage());
                            Logger.e("onError：" + throwable.getMessage());
                        }));
    }

    /**
     * Informational only: tapping either button just dismisses the dialog.
     */
    private void showVoiceCodeTip() {
        new MaterialDialog.Builder(_mActivity)
                .title("语音验证码")
                .content("我们将以电话的方式告知你验证码，请注意接听")
                .positiveText("知道了")
                .callback(new MaterialDialog.Callback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Created on the first showNoCodeTip call and reused afterwards, so its listeners and
     * tvProblemQgroup are bound only once.
     */
    private CommonDialog noCodeTipsDialog;

    private void showNoCodeTip() {
        if (null == noCodeTipsDialog) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_no_code, null);
            // The dialog is the screen width minus 16dp, wraps its content in height, and is
            // centered.
            noCodeTipsDialog = new CommonDialog(_mActivity, view, ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 16.0F), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            ButterKnife.findById(noCodeTipsDialog, R.id.iv_closed)
                    .setOnClickListener(view1 -> {
                        if (noCodeTipsDialog != null && noCodeTipsDialog.isShowing()) {
                            noCodeTipsDialog.dismiss();
                        }
                    });

            ButterKnife.findById(noCodeTipsDialog, R.id.btn_change)
                    .setOnClickListener(v -> {
                        if (noCodeTipsDialog != null && noCodeTipsDialog.isShowing()) {
                            noCodeTipsDialog.dismiss();
                        }
                        // zongKey comes from the latest getKefuList response. If that has not
                        // arrived or carried no question zone, the key is null and joinQQGroup
                        // returns without doing anything.
                        joinQQGroup(zongKey);
                    });

            // Kept in a field so getKefuList can write the group number into the dialog after it
            // is built.
            tvProblemQgroup = ButterKnife.findById(noCodeTipsDialog, R.id.tv_problem_qgroup);
        }

        noCodeTipsDialog.show();
    }

    private void doSendTextCode(String account) {
        addSubscrebe(RetrofitManager.build().getLoginCode(account)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading("验证码发送中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseBean bean) -> {
                    loadingComplete();
                    if (null != bean) {
                        if (bean.isStateOK()) {
                            UIHelper.showToast("验证码已送达");

                            // While the countdown runs, the send button is hidden, so only one
                            // countdown can be running at a time.
                            mTvSendCode.setVisibility(View.GONE);
                            mLlReSend.setVisibility(View.VISIBLE);
                            // post rather than postDelayed makes the first tick, showing 59,
                            // happen immediately.
                            handler.post(runnable);

                        } else {
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }
                , throwable -> {
                    loadingComplete();
                    throwable.printStackTrace();
                    UIHelper.showToast(throwable.getMessage());
                    Logger.e("onError：" + throwable.getMessage());
                }));
    }

    private void loginByCode(String mobile, String code) {
        addSubscrebe(RetrofitManager.build().loginByCode(mobile, code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading("验证码发送中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bean -> {
                            loadingComplete();
                            if (null != bean) {
                                if (bean.isStateOK()) {
                                    // User info is set in UserInfoModle before getUserInfo runs,
                                    // which then executes with the new login already stored.
                                    UserInfoModle.getInstance().setUserInfo(bean.getData());

                                    getUserInfo();

                                    SPUtils mSPUtils = new SPUtils(AppApplication.getContext(), "Axy_GeneralSettings");
                                    // The mobile number and the code are saved under the
                                    // LastUserName and LastPassword keys of the same preference
                                    // file read in setViewValue.
                                    mSPUtils.putString("GeneralSettings_LastUserName", mobile);
                                    mSPUtils.putString("GeneralSettings_LastPassword", code);

                                    // The result must be set before pop so the caller receives it
                                    // when this fragment is removed.
                                    setFramgentResult(30583, null);
                                    pop();
                                } else {
                                    UIHelper.showToast(bean.getMsg());
                                }
                            }
                        }
                        , throwable -> {
                            loadingComplete();
                            throwable.printStackTrace();
                            UIHelper.showToast(throwable.getMessage());
                            Logger.e("onError：" + throwable.getMessage());
                        }));
    }

    private TextView tvProblemQgroup;
    private String zongKey;

    private void getKefuList() {
        // This request shows no loading indicator of its own. The result only updates the no-code
        // dialog: its group number label and the key used by its join button.
        addSubscrebe(RetrofitManager.build().getKefuList()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bean -> {
                            loadingComplete();
                            if (null != bean) {
                                if (bean.isStateOK()) {
                                    if (null != bean.getData()) {
                                        if (null != bean.getData().getQuestion_zone()) {
                                            // z_num is displayed as the group number, and z_key is
                                            // kept for the join button.
                                            tvProblemQgroup.setText(String.valueOf(bean.getData().getQuestion_zone().getZ_num()));
                                            zongKey = bean.getData().getQuestion_zone().getZ_key();
                                        }
                                    }
                                } else {
                                    UIHelper.showToast(bean.getMsg());
                                }
                            }
                        }
                        , throwable -> {
                            throwable.printStackTrace();
                            loadingComplete();
                            Logger.e("onError:" + throwable.getMessage());
                            UIHelper.showToast(throwable.getMessage());
                        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the pending runnable stops the countdown so it cannot update views after the
        // fragment is destroyed.
        handler.removeCallbacks(runnable);
    }

    /**
     * 处理回调
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only request 4369 is handled. A 4370 result from registration means the user is already
        // signed in there, so this login page is closed too.
        switch (requestCode) {
            case 4369:
                if (resultCode == 4370) {
                    //注册页返回该结果时关闭当前页
                    pop();
                }
                break;
        }
    }

    private void joinQQGroup(String key) {
        // A null or empty key gives no intent, so the join button does nothing until a question
        // zone has loaded.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Intent intent = new Intent();
        // The key is appended unencoded to an already URL-encoded QQ group link inside the QQ
        // deep-link scheme.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // If no installed app handles this scheme, startActivity throws; the catch turns that
            // into a toast instead of a crash.
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showToast("未安装手Q或安装的版本不支持");
        }
    }
}
