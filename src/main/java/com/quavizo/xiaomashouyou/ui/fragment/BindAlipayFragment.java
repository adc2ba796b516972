/*
 * Screen for binding an Alipay account to the logged-in user. The user types the account twice,
 * the payee's real name, and an SMS code requested for their masked phone number. confirm checks
 * the fields in order and calls bindAlipayAccount, which posts them with the stored username and
 * token. On success it refreshes user info, hands the account and name back to the caller and
 * pops. A Handler-driven 60-second countdown on the code label, shared by sendVerificationCode,
 * onStart and onStop, keeps the label disabled until the countdown runs out.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindAlipayFragment extends BaseFragment{
    /**
     * Result code sent with the account and name, as either a fragment result or an activity
     * result, after a successful bind.
     */
    public static final int bindAlipaySuccessResultCode = 200;

    private EditText etAlipayAccount;
    private EditText etReAlipayAccount;
    private EditText etAlipayName;

    private TextView tvTelphone;
    private TextView tvVerificationCode;
    private EditText etVerificationCode;

    private Button btnConfirm;

    /**
     * Bound to btn_confirm by BindAlipayFragment_ViewBinding. Fields are trimmed and checked in
     * screen order, and the first empty or mismatched one shows a toast and stops. The two
     * accounts must match exactly, including case.
     */
    @OnClick(R.id.btn_confirm)
    public void confirm(){
        String alipayAccount = etAlipayAccount.getText().toString().trim();
        if(TextUtils.isEmpty(alipayAccount)){
            UIHelper.showToast("请输入支付宝账号");
            return;
        }

        String reAlipayAccount = etReAlipayAccount.getText().toString().trim();
        if(TextUtils.isEmpty(reAlipayAccount)){
            UIHelper.showToast("请再次输入支付宝账号");
            return;
        }
        if(!reAlipayAccount.equals(alipayAccount)){
            UIHelper.showToast("两次支付宝账号不一致");
            return;
        }

        String alipayName = etAlipayName.getText().toString().trim();
        if(TextUtils.isEmpty(alipayName)){
            UIHelper.showToast("请输入收款人真实姓名");
            return;
        }

        String verificationCode = etVerificationCode.getText().toString().trim();
        if(TextUtils.isEmpty(verificationCode)){
            UIHelper.showToast("请输入手机验证码");
            return;
        }
        bindAlipayAccount(alipayAccount,alipayName,verificationCode);
    }

    @OnClick(R.id.tv_verification_code)
    public void getVerificationCode(){
        sendVerificationCode();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_bind_alipay;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "绑定支付宝";
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("绑定支付宝");
        // Runs from onActivityCreated after the root view exists, so findViewById finds the form
        // views.
        bindViews();
    }

    private void bindViews(){
        etAlipayAccount = (EditText) findViewById(R.id.et_alipay_account);
        etReAlipayAccount = (EditText) findViewById(R.id.et_re_alipay_account);
        etAlipayName = (EditText) findViewById(R.id.et_alipay_name);

        tvTelphone = (TextView) findViewById(R.id.tv_telphone);
        tvVerificationCode = (TextView) findViewById(R.id.tv_verification_code);
        etVerificationCode = (EditText) findViewById(R.id.et_verification_code);

        btnConfirm = (Button) findViewById(R.id.btn_confirm);

        setPhone();
    }

    private void setPhone(){
        try {
            // The username is shown masked by Utils.hideTelNum. With no logged-in user,
            // getUserInfo() returns null, the call throws and the label keeps its layout text.
            String phone = UserInfoModle.getInstance().getUserInfo().getUsername();
            phone = Utils.hideTelNum(phone);

            tvTelphone.setText(phone);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Seconds left, where 60 means idle. The runnable decrements first, so the first tick shows
     * 59s and the sixtieth shows 0s. The sixty-first tick re-enables the label, restores the
     * prompt and resets the count to 60.
     */
    private int recLen=60;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            if(recLen<0){
                tvVerificationCode.setEnabled(true);
                tvVerificationCode.setText("获取验证码");
                recLen = 60;
                // Also drops any other queued copy of the runnable, so the countdown stops fully.
                handler.removeCallbacks(this);
                return;
            }else{
                tvVerificationCode.setEnabled(false);
                tvVerificationCode.setText(String.valueOf(recLen)+"s");
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // A countdown that onStop paused goes on from where it stopped.
        if (recLen < 60) {
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the ticks when the fragment stops. recLen is not reset and the button keeps its
        // current text and state until onStart goes on counting.
        handler.removeCallbacks(runnable);
    }

    private void sendVerificationCode(){
        // Silently does nothing when no user is logged in.
        if (UserInfoModle.getInstance().getUserInfo() == null) {
            return;
        }
        String username = UserInfoModle.getInstance().getUserInfo().getUsername();

        addSubscrebe(RetrofitManager.build().getCodeByName(username)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    loading("验证码发送中...");
                }).subscribeOn(
                        AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadingComplete();
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            UIHelper.showToast("验证码已发送");
                            // Starts the countdown. The label is disabled while it runs, so taps
                            // do nothing until it resets.
                            handler.post(runnable);
                        } else {
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + throwable.getMessage());
                    UIHelper.showToast(throwable.getMessage());
                }));
    }

    private void bindAlipayAccount(String alipayAccount,String alipayName,String verificationCode){
        if (UserInfoModle.getInstance().getUserInfo() == null) {
            return;
        }
        String username = UserInfoModle.getInstance().getUserInfo().getUsername();
        String token = UserInfoModle.getInstance().getUserInfo().getToken();

        addSubscrebe(RetrofitManager.build().userAlipayAdd(username, token, alipayAccount,alipayName,verificationCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    loading("正在绑定支付宝...");
                }).subscribeOn(
                        AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadingComplete();
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            UIHelper.showToast("支付宝绑定成功");
                            // getUserInfo refreshes the stored user, including its Alipay fields,
                            // in the background, and pop below does not wait for it.
                            getUserInfo();
                            // Inside a fragment stack, the account and name go back to the
                            // previous fragment as a fragment result. When this is the only
                            // fragment, they are set as the activity's result, and pop then
                            // finishes the activity.
                            if(getPreFragment()!=null){
                                Bundle bundle = new Bundle();
                                bundle.putString("alipay_account",alipayAccount);
                                bundle.putString("alipay_name",alipayName);
                                setFramgentResult(bindAlipaySuccessResultCode,bundle);
                            }else {
                                Intent intent = new Intent();
                                intent.putExtra("alipay_account",alipayAccount);
                                intent.putExtra("alipay_name",alipayName);
                                _mActivity.setResult(bindAlipaySuccessResultCode, intent);
                            }
                            pop();
                        } else {
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + throwable.getMessage());
                    UIHelper.showToast(throwable.getMessage());
                }));
    }
}
