/*
 * Keeps the logged-in user's info in one shared instance and tells Observers when it changes.
 * setUserInfo stores the bean and writes or removes login values in the "Axy_GeneralSettings"
 * preferences. It then notifies observers and sets the tgid in AppUtils, taken either from the
 * user or, when the user is cleared, from the APK channel. isBindAlipay reads the current bean and
 * checks its two payment fields.
 */
package com.quavizo.xiaomashouyou.model;

import android.text.TextUtils;

import com.quavizo.xiaomashouyou.AppApplication;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.utils.AppUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;

import java.util.Observable;

/**
 * 用户信息model
 */
public class UserInfoModle extends Observable {

    private volatile static UserInfoModle instance;

    /**
     * volatile so a bean set on one thread is seen by readers on other threads.
     */
    private volatile UserInfoBean userInfoBean;

    private UserInfoModle() {
    }

    public static UserInfoModle getInstance() {
        if (instance == null) {
            synchronized (UserInfoModle.class) {
                if (instance == null)
                    instance = new UserInfoModle();
            }
        }
        return instance;
    }

    public synchronized UserInfoBean getUserInfo() {
        return userInfoBean;
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;

        SPUtils spUtils = new SPUtils(AppApplication.getContext(), "Axy_GeneralSettings");
        // A non-null bean saves the user name and auth string; null, as on logout, removes stored
        // values instead.
        if (userInfoBean != null) {
            spUtils.putString("GeneralSettings_LastLoginName", userInfoBean.getUsername());
            spUtils.putString("GeneralSettings_Auth", userInfoBean.getAuth());
        } else {
            spUtils.remove("GeneralSettings_LastUserName");
            spUtils.remove("GeneralSettings_LastPassword");
            spUtils.remove("GeneralSettings_Auth");
        }

        // Observers are notified only after the preferences are written, so they can already read
        // the saved values.
        notifyUserInfo();

        // For example, on logout the tgid falls back to getChannelFromApk(); with a user set it
        // takes that user's getTgid().
        AppUtils.setTgid(userInfoBean == null ? AppUtils.getChannelFromApk() : userInfoBean.getTgid());
    }

    public void notifyUserInfo() {
        setChanged();
        notifyObservers(userInfoBean);
    }

    /**
     * Returns false when no user is set or when the account or the name field is empty.
     */
    public boolean isBindAlipay() {
        if (userInfoBean == null) {
            return false;
        }
        String alipay_account = userInfoBean.getAlipay_account();
        String alipay_name = userInfoBean.getAlipay_name();

        if (TextUtils.isEmpty(alipay_account) || TextUtils.isEmpty(alipay_name)) {
            return false;
        } else {
            return true;
        }
    }
}
