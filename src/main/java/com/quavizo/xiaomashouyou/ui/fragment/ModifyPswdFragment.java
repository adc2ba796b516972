/*
 * Lets a signed-in user change their password. Tapping the confirm button reads the three inputs
 * and rejects empty or mismatched entries with a toast. doModifyPswd then sends the user's name
 * and token with the passwords to the server, showing a loading state until the reply arrives. On
 * success the new password is saved to local settings and the fragment is popped.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavizo.xiaomashouyou.AppApplication;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPswdFragment extends BaseFragment {

    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_new_password_again)
    EditText et_new_password_again;

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("修改密码");
    }

    @OnClick({R.id.btn_confirm})
    public void btnConfirm() {
        // Values are trimmed, so " abc" and "abc" count as the same password, and leading or
        // trailing spaces never reach the server.
        String oldPassword = et_old_password.getText().toString().trim();
        String newPassword = et_new_password.getText().toString().trim();
        String newPasswordAgain = et_new_password_again.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(newPasswordAgain)) {
            UIHelper.showToast("密码不能为空");
            return;
        }
        // Only the two new entries are compared here; the old password is passed on as typed.
        if (!newPassword.equals(newPasswordAgain)) {
            UIHelper.showToast("两次密码不一样");
            return;
        }
        doModifyPswd(oldPassword, newPassword, newPasswordAgain);
    }

    private void doModifyPswd(String oldPassword, String newPassword, String newPasswordAgain) {
        // With no signed-in user the request is skipped without any message.
        if (UserInfoModle.getInstance().getUserInfo() == null) {
            return;
        }
        String userName = UserInfoModle.getInstance().getUserInfo().getUsername();
        String token = UserInfoModle.getInstance().getUserInfo().getToken();
        // The subscribeOn after doOnSubscribe makes loading() run on the main thread, while the
        // earlier subscribeOn(io) still decides where the request itself runs.
        addSubscrebe(RetrofitManager.build().modifyPwd(userName, token, oldPassword, newPassword, newPasswordAgain).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                    // The loading state is ended before the result is checked, so a null reply
                    // just hides it with no message.
                    loadingComplete();
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            // The new password is written only after the server reports success,
                            // keeping the stored value in step with the account.
                            new SPUtils(AppApplication.getContext(), "Axy_GeneralSettings").putString("GeneralSettings_LastPassword", newPassword);
                            pop();
                            UIHelper.showToast("修改密码成功");
                        } else {
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }

    @Override
    protected String getBaseFragmentTag() {
        return "修改密码";
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_modify_pswd;
    }
}
