/*
 * Registers a new account from a name and password, and logs the user in on success.
 * onCheckedChanged enables the register button only while the terms box is checked. A tap on the
 * button validates the fields and sends the request. On success it stores the returned user info
 * and hands a result code back to the previous fragment before closing.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.H5WebActivity;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe 注册
 */
public class RegisterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_regist)
    Button btn_regist;
    @BindView(R.id.cb_agree_terms)
    CheckBox cb_agree_terms;


    @OnClick(R.id.tv_terms_of_service)
    public void tremService() {
        // Opens the terms page inside the in-app web activity.
        H5WebActivity.goToWebActivity(_mActivity, "http://m.app.example/index.php/Index/procotol", "服务条款");
    }


    @OnClick(R.id.btn_regist)
    public void btnRegist() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            // The form has a single password field, so the same value is sent as both password and
            // confirmation.
            doRegister(account, password, password);
        } else {
            UIHelper.showToast("用户名密码不能为空");
        }
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("用户注册");

        // The listener fires only on changes, so until the first toggle the button's state comes
        // from the layout.
        cb_agree_terms.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        btn_regist.setEnabled(isChecked);
        // The background follows the enabled state: red when enabled, deep gray when not.
        btn_regist.setBackgroundResource(isChecked?R.drawable.bg_shape_red:R.drawable.bg_shape_deep_gray);
    }

    private void doRegister(String account, String password, String rePassWord) {
        addSubscrebe(RetrofitManager.build()
                .doRegister(account, password, rePassWord)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Runs on the main thread because the nearest subscribeOn below it is
                    // mainThread, while the request itself runs on io.
                    loading("正在注册中...");
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    loadingComplete();
                    if (data != null) {
                        if (data.isStateOK()) {
                            // Stores the returned user so that other screens reading UserInfoModle
                            // see the logged-in account.
                            UserInfoModle.getInstance().setUserInfo(data.getData());
                            // result code for a successful login/registration
                            setFramgentResult(4370, null);
                            // The result is set before pop so the fragment underneath receives it
                            // when this one closes.
                            pop();
                        } else {
                            UIHelper.showToast(data.getMsg());
                        }
                    }
                }, e -> {
                    // Failures dismiss the loading dialog and show the exception message as a
                    // toast.
                    e.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "注册";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_register;
    }
}
