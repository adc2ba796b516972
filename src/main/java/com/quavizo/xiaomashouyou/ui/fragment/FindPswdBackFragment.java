/*
 * Lets a user reset the account password with a phone number, a texted code and a new password.
 * Tapping the code button sends getCodeByName; when the server reports success, a Handler
 * countdown disables that button for 60 seconds. Confirm checks that all three fields are
 * non-empty and sends getBackPassword; on success the screen pops. Both requests go through
 * addSubscrebe, do the network work on the io scheduler, and show a loading state that each result
 * or error closes.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FindPswdBackFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.btn_get_verification_code)
    TextView btn_get_verification_code;
    @BindView(R.id.et_new_password)
    EditText et_new_password;

    /**
     * Seconds left on the countdown; set back to 60 when the countdown ends.
     */
    private int recLen = 60;
    boolean isSendCode = false;

    Handler handler = new Handler();//定时器与线程交互句柄
    /**
     * Each run counts down one second and posts itself again: the first run shows 59, the sixtieth
     * shows 0, and the next run reaches -1, enables the button again and resets the count.
     */
    Runnable runnable = new Runnable() {     // 定时器处理
        @Override
        public void run() {
            recLen--;
            if (recLen < 0) {
                btn_get_verification_code.setEnabled(true);
                btn_get_verification_code.setText(R.string.get_verification_code);
                recLen = 60;
                handler.removeCallbacks(this);
            } else {
                btn_get_verification_code.setEnabled(false);
                btn_get_verification_code.setText(recLen + "秒");
                handler.postDelayed(this, 1000);
            }
        }
    };


    @OnClick(R.id.btn_confirm)
    public void btnConfirm() {
        // Values are trimmed, so input of only spaces counts as empty and sends no request.
        String account = et_account.getText().toString().trim();
        String code = et_verification_code.getText().toString().trim();
        String password = et_new_password.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            UIHelper.showToast("手机号、验证码、密码不能为空");
            return;
        }
        doGetBackPswd(account, code, password);
    }


    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle(R.string.retrieve_password);
        // The code button reaches onClick through this listener; the confirm button is wired by
        // the view binding.
        btn_get_verification_code.setOnClickListener(this);
    }


    @Override
    protected String getBaseFragmentTag() {
        return "找回密码";
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_get_verification_code) {
            String account = et_account.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                UIHelper.showToast("手机号不能为空");
                return;
            }
            getVerificationCode(account);
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_find_back;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later run touches the views after the fragment is destroyed.
        handler.removeCallbacks(runnable);
    }

    /**
     * 获取验证码
     *
     * @param name
     */
    private void getVerificationCode(String name) {
        // The request runs on the io scheduler, while the second subscribeOn makes doOnSubscribe
        // show the loading text on the main thread; results come back on the main thread.
        addSubscrebe(RetrofitManager.build().getCodeByName(name)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> FindPswdBackFragment.this.loading("验证码发送中..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        FindPswdBackFragment.this.loadingComplete();
                        // A null response only closes the loading state.
                        if (baseBean != null) {
                            if (baseBean.isStateOK()) {
                                UIHelper.showToast("验证码已发送");
                                isSendCode = true;
                                // The countdown starts only after the server confirms the code was
                                // sent.
                                handler.post(runnable);
                            } else {
                                UIHelper.showToast(baseBean.getMsg());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        FindPswdBackFragment.this.loadingComplete();
                        Logger.e("onError:" + throwable.getMessage());
                        UIHelper.showToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * 找回密码
     *
     * @param name
     * @param vercode
     * @param password
     */
    private void doGetBackPswd(String name, String vercode, String password) {
        addSubscrebe(RetrofitManager.build().getBackPassword(name, vercode, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> FindPswdBackFragment.this.loading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        FindPswdBackFragment.this.loadingComplete();
                        if (baseBean != null) {
                            if (baseBean.isStateOK()) {
                                UIHelper.showToast("密码已找回");
                                // Leaves the reset screen once the server accepts the new
                                // password.
                                FindPswdBackFragment.this.pop();
                            } else {
                                UIHelper.showToast(baseBean.getMsg());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        FindPswdBackFragment.this.loadingComplete();
                        UIHelper.showToast(throwable.getMessage());
                        Logger.e("onError:" + throwable.getMessage());
                    }
                }));
    }

}
