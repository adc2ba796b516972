/*
 * Turns a Retrofit response body into the requested type. The body is read once as text and
 * logged. If it parses as a JSON object whose state is not ok, the method returns a BaseBean built
 * from state, msg and data instead of the Gson result, and a data value of no_login also starts a
 * re-login through RetrofitManager. Any other body goes to Gson with the stored type.
 */
package com.quavizo.xiaomashouyou.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavizo.xiaomashouyou.AppApplication;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.ui.fragment.LoginFragment;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit 转换器
 */
public class UserResponseConverter<T> implements Converter<ResponseBody, T> {
    private Type type;
    Gson gson = new Gson();

    public UserResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // A ResponseBody can be read only once, so the text is kept here and reused for both the
        // JSON check and Gson.
        String result = value.string();

        Logger.e("result:" + result);
        /**
         * state 不是 ok 时直接封装成 BaseBean 返回
         */
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                if (!"ok".equals(jsonObject.optString("state"))) {
                    BaseBean err = new BaseBean(jsonObject.optString("state"), jsonObject.optString("msg"));
                    err.setData(jsonObject.optString("data"));
                    if ("no_login".equals(jsonObject.optString("data"))) {
                        // 用户未登录
                        loginByAuth();
                    } else if ("auth err".equals(jsonObject.optString("msg"))) {
                        // 用户被重新登录
                    }
                    // The error BaseBean is returned in place of T, which matches the
                    // BaseBean-based return types declared in ApiService.
                    return (T) err;
                }
            } catch (JSONException e) {
                // A body that is not a JSON object, such as a JSON array, ends up here and falls
                // through to Gson.
                e.printStackTrace();
            }
        }

        // An empty body skips the state check, and Gson returns null for empty input.
        return gson.fromJson(result, type);
    }

    private void loginByAuth() {
        RetrofitManager.build().loginByAuth()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A successful re-login stores the returned user info. Any other state opens
                    // the login screen from the application context.
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            UserInfoModle.getInstance().setUserInfo(bean.getData());
                        } else {
                            FragmentHolderActivity.startFragmentInActivity(AppApplication.getContext(),
                                    new LoginFragment());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    UIHelper.showToast(throwable.getMessage());
                    Logger.e("onError：" + throwable.getMessage());
                });
    }

}
