/*
 * Builds every request the app sends to its backend. Each public method puts its arguments into a
 * sorted map under an "api" operation name and adds the value from AppUtils.getTgid. It then
 * computes a "sign" entry from the map, flattens the map with AppUtils.MapToString, passes that
 * string through Des.encode and hands the result to the matching ApiService method. The
 * Observable, or for getPlusCall the Call, comes straight back from ApiService, so the caller
 * decides when and on which thread the request runs. The only state held is the ApiService from
 * the constructor; some methods also read the "Axy_GeneralSettings" preferences or the
 * UserInfoModle singleton. Every method keeps the same order: all fields first, then sign, then
 * encoding.
 */
package com.quavizo.xiaomashouyou.net;

import android.text.TextUtils;

import com.socks.greendao.bean.Message;
import com.quavizo.xiaomashouyou.AppApplication;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.AccountRecyclerInfoBean;
import com.quavizo.xiaomashouyou.model.bean.AdInfoBean;
import com.quavizo.xiaomashouyou.model.bean.BTAccountAmountBean;
import com.quavizo.xiaomashouyou.model.bean.BTAccountBean;
import com.quavizo.xiaomashouyou.model.bean.BTAccountRewardBean;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.model.bean.Card;
import com.quavizo.xiaomashouyou.model.bean.ClientDetailInfoBean;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.model.bean.GameTypeBean;
import com.quavizo.xiaomashouyou.model.bean.HideInfoBean;
import com.quavizo.xiaomashouyou.model.bean.HomeAdBean;
import com.quavizo.xiaomashouyou.model.bean.HomeBannerInfoBean;
import com.quavizo.xiaomashouyou.model.bean.HomeNewADBean;
import com.quavizo.xiaomashouyou.model.bean.InviteInfoBean;
import com.quavizo.xiaomashouyou.model.bean.KefuBean;
import com.quavizo.xiaomashouyou.model.bean.OrderInfoBean;
import com.quavizo.xiaomashouyou.model.bean.PayInfoBean;
import com.quavizo.xiaomashouyou.model.bean.PlatAccountBean;
import com.quavizo.xiaomashouyou.model.bean.RecyclerAccountBean;
import com.quavizo.xiaomashouyou.model.bean.TrailerGame;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.model.bean.VersionBean;
import com.quavizo.xiaomashouyou.net.utils.AppUtils;
import com.quavizo.xiaomashouyou.net.utils.Des;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.DeviceUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;

public class ApiManager {
    /**
     * The service every request method delegates to. It is set once by the constructor and never
     * replaced in this class, but it is public, so other code could reassign it.
     */
    public ApiService mApiService;

    /**
     * The service is not checked for null. A null service fails only when one of the request
     * methods is first called.
     */
    public ApiManager(ApiService mApiService) {
        this.mApiService = mApiService;
    }


    //doLogin--登录接口
    public Observable<BaseBean<UserInfoBean>> doLogin(String username, String password) {
        // A TreeMap keeps its keys in ascending String order. Any iteration over params, for
        // signing or for flattening, therefore sees the same order whatever order the put calls
        // below use. The same holds in every method of this class.
        Map<String, String> params = new TreeMap<>();

        // The push client id stored under "GeneralSettings_Getui_ClientID" is added only when it
        // is present. With none stored, the key is left out entirely rather than sent empty, so
        // the sign covers one field fewer.
        String clientId = new SPUtils(AppApplication.getContext(), "Axy_GeneralSettings").getString("GeneralSettings_Getui_ClientID");
        if (!TextUtils.isEmpty(clientId)) {
            params.put("client_id", clientId);
        }

        params.put("username", username);
        try {
            // The password is URL-encoded before signing, so the sign covers the encoded text; for
            // example "a b&c" becomes "a+b%26c". A null password makes URLEncoder throw
            // NullPointerException, which this catch does not handle. UTF-8 is a charset every
            // Java platform must support, so the catch branch is not expected to run; if it did,
            // the password key would be missing.
            params.put("password", URLEncoder.encode(password, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("api", "login");
        params.put("tgid", AppUtils.getTgid());
        // The sign is computed from the map as it stands at this call, so every other field has to
        // be put before it. Anything added afterwards would not be part of the signed map. The
        // encode-then-send step must also come after this line.
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        // Only the key names are logged, so the password value never reaches the log output.
        Logger.e("params:" + params.keySet());

        // ApiService.login is the endpoint shared by doLogin, loginByCode and loginByAuth. They
        // differ only in the api value and the credential fields they carry.
        return mApiService.login(Des.encode(AppUtils.MapToString(params)));
    }

    //用户获取验证码(登录/找回密码)
    public Observable<BaseBean> getLoginCode(String username) {
        // Asks for a verification code for the given username. The username is put as given,
        // without URL encoding.
        Map<String, String> params = new TreeMap<>();
        params.put("username", username);
        params.put("api", "get_code");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        // The whole map is logged here, values included, because this request carries no password
        // field.
        Logger.e("params:" + params);

        return mApiService.getLoginCode(Des.encode(AppUtils.MapToString(params)));
    }

    //doLinginByCode
    public Observable<BaseBean<UserInfoBean>> loginByCode(String username, String code) {
        Map<String, String> params = new TreeMap<>();
        // "api" is put first here but later in doLogin. Because params is a TreeMap, insertion
        // order has no effect on how the keys are ordered.
        params.put("api", "login_by_code");

        String clientId = new SPUtils(AppApplication.getContext(), "Axy_GeneralSettings").getString("GeneralSettings_Getui_ClientID");
        if (!TextUtils.isEmpty(clientId)) {
            params.put("client_id", clientId);
        }

        params.put("username", username);
        // device_id comes from DeviceUtils.getsID on the application context. It is sent with the
        // code-based and auth-based logins, but not with doLogin.
        params.put("device_id", DeviceUtils.getsID(AppApplication.getContext()));
        // The code is put raw, unlike the password in doLogin, which is URL-encoded.
        params.put("code", code);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        Logger.e("params:" + params);

        return mApiService.login(Des.encode(AppUtils.MapToString(params)));
    }

    //doLinginByAuth
    public Observable<BaseBean<UserInfoBean>> loginByAuth() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "login_by_auth");

        // One SPUtils instance reads all three stored values: the push client id, the last login
        // name and the saved auth value. The method takes no arguments, so the request depends
        // entirely on what earlier code stored under these keys.
        SPUtils spUtils = new SPUtils(AppApplication.getContext(), "Axy_GeneralSettings");

        String clientId = spUtils.getString("GeneralSettings_Getui_ClientID");
        if (!TextUtils.isEmpty(clientId)) {
            params.put("client_id", clientId);
        }

        String username = spUtils.getString("GeneralSettings_LastLoginName");
        String auth = spUtils.getString("GeneralSettings_Auth");
        params.put("username", username);
        params.put("device_id", DeviceUtils.getsID(AppApplication.getContext()));
        params.put("auth", auth);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        // Only key names are logged, which keeps the stored auth value out of the log.
        Logger.e("params:" + params.keySet());

        return mApiService.login(Des.encode(AppUtils.MapToString(params)));
    }

    //doRegister--注册接口
    public Observable<BaseBean<UserInfoBean>> doRegister(String username, String password, String repassword) {
        Map<String, String> params = new TreeMap<>();
        String clientId = new SPUtils(AppApplication.getContext(), "Axy_GeneralSettings").getString("GeneralSettings_Getui_ClientID");
        if (!TextUtils.isEmpty(clientId)) {
            params.put("client_id", clientId);
        }
        // The client id handling matches doLogin: the key is added only when a non-empty id is
        // stored.
        params.put("username", username);
        try {
            // Both password fields are encoded the same way before signing. If either is null, the
            // NullPointerException escapes this method. Whether the two values match is not
            // checked here.
            params.put("password", URLEncoder.encode(password, "UTF-8"));
            params.put("repassword", URLEncoder.encode(repassword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("api", "register");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        Logger.e("params:" + params.keySet());

        return mApiService.register(Des.encode(AppUtils.MapToString(params)));
    }

    //user info
    public Observable<BaseBean<UserInfoBean>> getUserInfo(String username, String token) {
        // Uses the username and token from an earlier login; both are sent unencoded.
        Map<String, String> params = new TreeMap<>();
        params.put("username", username);
        params.put("token", token);
        params.put("api", "get_user_info");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        // The full map is logged, including the token value.
        Logger.e("params:" + params);

        return mApiService.getUserInfo(Des.encode(AppUtils.MapToString(params)));
    }

    //修改密码
    public Observable<BaseBean> modifyPwd(String username, String token, String oldPwd, String newPwd, String reNewPwd) {
        Map<String, String> params = new TreeMap<>();
        params.put("username", username);
        params.put("token", token);
        // Unlike doRegister, the old and new passwords are put as given, with no URL encoding, so
        // the sign covers the raw text.
        params.put("oldpwd", oldPwd);
        params.put("newpwd", newPwd);
        params.put("renewpwd", reNewPwd);

        params.put("api", "modify_pwd");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        // Only key names are logged, so none of the three password values are written out.
        Logger.e("params:" + params.keySet());

        return mApiService.modifyPwd(Des.encode(AppUtils.MapToString(params)));
    }

    //修改密码/找回密码获取验证码
    public Observable<BaseBean> getCodeByName(String username) {
        // Same shape as getLoginCode, but with the "get_code_by_name" operation and
        // ApiService.getCodeByName.
        Map<String, String> params = new TreeMap<>();
        params.put("username", username);
        params.put("api", "get_code_by_name");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        Logger.e("params:" + params);

        return mApiService.getCodeByName(Des.encode(AppUtils.MapToString(params)));
    }

    //找回密码
    public Observable<BaseBean> getBackPassword(String username, String code, String newPwd) {
        Map<String, String> params = new TreeMap<>();
        params.put("username", username);
        params.put("api", "get_pwd");
        params.put("code", code);
        // newpwd is sent without URL encoding, as in modifyPwd.
        params.put("newpwd", newPwd);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        // Only key names are logged, keeping the new password out of the log.
        Logger.e("params:" + params.keySet());

        return mApiService.getBackPassword(Des.encode(AppUtils.MapToString(params)));
    }

    //get_game_list
    public Observable<BaseBean<List<GameInfoBean>>> getGameList(Map<String, String> paramsMap) {
        // The caller's filter map is merged in after "api", so a caller key named "api" would
        // replace it. "ct" and "tgid" are put after the loop, so they always override any caller
        // value for those keys.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        // A null map means no filters at all. Entries whose key is empty or null are skipped.
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    String param = paramsMap.get(key);
                    // Each value goes through Utils.escapeQuotesStr and then URL encoding, so the
                    // sign covers the encoded form. For example, a value whose escaped form is
                    // "rpg game" is sent as "rpg+game".
                    param = Utils.escapeQuotesStr(param);
                    try {
                        params.put(key, URLEncoder.encode(param, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // ct is fixed to "android" and is put after the merge, so callers cannot change it.
        params.put("ct", "android");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        Logger.e("params:" + params);

        return mApiService.getGameList(Des.encode(AppUtils.MapToString(params)));
    }

    //获取游戏列表新接口
    public Observable<BaseBean<List<GameInfoBean>>> getGameListNew(Map<String, String> paramsMap) {

        // Identical to getGameList except for the "gamelistnew" operation. It still calls
        // ApiService.getGameList, so both share one service method and one response type.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelistnew");
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    String param = paramsMap.get(key);
                    param = Utils.escapeQuotesStr(param);
                    try {
                        params.put(key, URLEncoder.encode(param, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        params.put("ct", "android");
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        Logger.e("params:" + params);

        return mApiService.getGameList(Des.encode(AppUtils.MapToString(params)));

    }

    //get_game_type_list
    public Observable<BaseBean<List<GameTypeBean>>> getGameTypeList() {
        // Takes no input; the request carries only api, tgid and sign.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "genre_list");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getGameTypeList(Des.encode(AppUtils.MapToString(params)));
    }

    //get_game_info
    public Observable<BaseBean<GameInfoBean>> getGameInfo(String gameId) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gameinfo");
        // gameId is put as given. TreeMap permits null values, so a null id is stored as null
        // rather than being rejected here.
        params.put("gameid", gameId);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        Logger.e("params:" + params);

        return mApiService.getGameInfo(Des.encode(AppUtils.MapToString(params)));
    }

    //get_game_client_list
    public Observable<BaseBean<List<GameClientInfoBean>>> getGameClientList(Map<String, String> paramsMap) {
        // Same caller-map merge as getGameList, under "get_clients_list".
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_clients_list");
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    String param = paramsMap.get(key);
                    param = Utils.escapeQuotesStr(param);
                    try {
                        params.put(key, URLEncoder.encode(param, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // When a user is logged in, their is_special flag is put after the caller's entries and
        // overrides any is_special the caller passed. With no user, whatever the caller supplied,
        // if anything, is what gets sent.
        UserInfoBean userInfo = UserInfoModle.getInstance().getUserInfo();
        if (userInfo != null) {
            params.put("is_special", userInfo.getIs_special());
        }

        params.put("ct", "android");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);

        Logger.e("params:" + params);

        return mApiService.getClientList(Des.encode(AppUtils.MapToString(params)));
    }

    //addClientGame
    public Observable<BaseBean> addClientGame(String username, String token, String cid) {
        // addClientGame, updateClientGame and deleteClientGame build the same username, token and
        // cid fields. They differ only in the api name and the ApiService method called.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_clients_add");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.addClientGame(Des.encode(AppUtils.MapToString(params)));
    }

    //updateClientGame
    public Observable<BaseBean> updateClientGame(String username, String token, String cid) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_clients_update");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.updateClientGame(Des.encode(AppUtils.MapToString(params)));
    }

    //deleteClientGame
    public Observable<BaseBean> deleteClientGame(String username, String token, String cid) {
        // Same fields as addClientGame; only the "user_clients_del" operation name differs.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_clients_del");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.deleteClientGame(Des.encode(AppUtils.MapToString(params)));
    }

    //getClientGame
    public Observable<BaseBean<List<GameClientInfoBean>>> getClientGame(String username, String token, String is_special) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_user_clients");
        params.put("username", username);
        params.put("token", token);
        // Here is_special comes from the caller rather than from UserInfoModle, unlike
        // getGameClientList. It is put even when null.
        params.put("is_special", is_special);
        params.put("ct", "android");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getClientGame(Des.encode(AppUtils.MapToString(params)));
    }

    //getClientInfo--获取游戏详情
    public Observable<BaseBean<ClientDetailInfoBean>> getClientInfoByUser(String cid, String username, String token) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_clients_info");
        params.put("cid", cid);
        // username and token are optional: each is added only when non-empty. An anonymous
        // caller's request therefore holds just api, cid, tgid and sign.
        if (!TextUtils.isEmpty(username)) {
            params.put("username", username);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getClientInfo(Des.encode(AppUtils.MapToString(params)));
    }

    //checkAccountFirstPay
    public Observable<BaseBean<PlatAccountBean>> checkAccountFirstPay(String cid, String plat_username) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "is_first_pay");
        params.put("cid", cid);
        try {
            // plat_username is URL-encoded before signing here, while payOrder, checkOrder,
            // delHistoryAccount and getBTAccountAmount send it raw. A null value throws
            // NullPointerException, which this catch does not handle.
            params.put("plat_username", URLEncoder.encode(plat_username, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.checkAccountFirstPay(Des.encode(AppUtils.MapToString(params)));
    }

    //getHistoryAccount
    public Observable<BaseBean<List<PlatAccountBean>>> getHistoryAccount(String username, String token, String plat_id, String cid) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_history_account");
        params.put("username", username);
        params.put("token", token);
        // All four arguments are put as given, with no encoding and no empty checks.
        params.put("plat_id", plat_id);
        params.put("cid", cid);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getHistoryAccount(Des.encode(AppUtils.MapToString(params)));
    }

    //payOrder--创建订单
    public Observable<BaseBean<PayInfoBean>> payOrder(String username, String token, String cid, String plat_account, String pay_type, String amount) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "pay_order");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        // The plat_account argument is sent under the key "plat_username", and pay_type under
        // "paytype". These wire names differ from the parameter names.
        params.put("plat_username", plat_account);
        params.put("paytype", pay_type);
        // amount is a string passed through unchanged; no numeric check is made here.
        params.put("amount", amount);
        // type "1" is what separates this request from payOrderBuyGold. That method calls the same
        // "pay_order" operation with type "2" and without cid or plat_username.
        params.put("type", "1");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.payOrder(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * Builds the "pay_order" request with type "2" and without cid or plat_username. Both order
     * methods return a PayInfoBean through ApiService.payOrder.
     */
    public Observable<BaseBean<PayInfoBean>> payOrderBuyGold(String username, String token, String pay_type, String amount) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "pay_order");
        params.put("username", username);
        params.put("token", token);
        params.put("type", "2");
        params.put("paytype", pay_type);
        params.put("amount", amount);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.payOrder(Des.encode(AppUtils.MapToString(params)));
    }

    //getCard
    public Observable<BaseBean<Card>> getCard(String username, String token, String cardid) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getcard");
        params.put("username", username);
        params.put("token", token);
        // cardid is put raw, alongside the user's username and token.
        params.put("cardid", cardid);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getCard(Des.encode(AppUtils.MapToString(params)));
    }

    //getOrderRecord
    public Observable<BaseBean<List<OrderInfoBean>>> getOrderRecord(String username, String token, int page, int type) {
        Map<String, String> params = new TreeMap<>();
        // type picks the operation: 1 sends "order_record_v2", 2 sends "gold_record" and 3 sends
        // "intergral_record". Any other value puts no "api" key at all, yet the request is still
        // signed and sent.
        if (type == 1) {
            params.put("api", "order_record_v2");
        } else if (type == 2) {
            params.put("api", "gold_record");
        } else if (type == 3) {
            params.put("api", "intergral_record");
        }
        params.put("username", username);
        params.put("token", token);
        // page is converted with String.valueOf, so page 2 is sent as "2". No lower bound is
        // enforced, so 0 or negative values pass straight through.
        params.put("page", String.valueOf(page));
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getOrderRecord(Des.encode(AppUtils.MapToString(params)));
    }

    //getInviteData
    public Observable<BaseBean<InviteInfoBean>> getInviteData(String username, String token) {
        // Identifies the user only by username and token, both sent raw.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "invite_data");
        params.put("username", username);
        params.put("token", token);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getInviteData(Des.encode(AppUtils.MapToString(params)));
    }

    //getMyGiftList
    public Observable<BaseBean<List<Card>>> getMyGiftList(String username, String token) {
        Map<String, String> params = new TreeMap<>();
        // The "user_card" operation returns a list of Card, the same bean type that getCard
        // returns singly.
        params.put("api", "user_card");
        params.put("username", username);
        params.put("token", token);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getMyGiftList(Des.encode(AppUtils.MapToString(params)));
    }

    //getMyNewGameList
    public Observable<BaseBean<List<TrailerGame<TrailerGame.TrailerGameInfoBean>>>> getMyNewGameList(Map<String, String> paramsMap) {

        // Same caller-map merge as getGameList, under "game_trailer". The response is a list of
        // TrailerGame wrapping TrailerGame.TrailerGameInfoBean.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "game_trailer");
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    String param = paramsMap.get(key);
                    param = Utils.escapeQuotesStr(param);
                    try {
                        params.put(key, URLEncoder.encode(param, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        params.put("ct", "android");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getMyNewGameList(Des.encode(AppUtils.MapToString(params)));
    }

    //getNewOnlineGameList
    public Observable<BaseBean<List<TrailerGame<GameClientInfoBean>>>> getNewOnlineGameList() {

        // Takes no filters. Its response wraps GameClientInfoBean in TrailerGame, unlike
        // getMyNewGameList.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "lastest_online");
        params.put("ct", "android");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getNewOnlineGameList(Des.encode(AppUtils.MapToString(params)));
    }

    //appointmentNewGame
    public Observable<BaseBean> appointmentNewGame(String username, String token, String game_id) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_trailer_add");
        params.put("username", username);
        params.put("token", token);
        // game_id is sent under the key "gameid". cancelAppointmentNewGame sends the same fields
        // with the "user_trailer_cancel" operation.
        params.put("gameid", game_id);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.appointmentNewGame(Des.encode(AppUtils.MapToString(params)));
    }

    //cancelAppointmentNewGame
    public Observable<BaseBean> cancelAppointmentNewGame(String username, String token, String game_id) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_trailer_cancel");
        params.put("username", username);
        params.put("token", token);
        params.put("gameid", game_id);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.cancelAppointmentNewGame(Des.encode(AppUtils.MapToString(params)));
    }

    //getKefuList
    public Observable<BaseBean<KefuBean>> getKefuList() {
        // Carries no user fields, only api, tgid and sign.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "kefu_info");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getKefuList(Des.encode(AppUtils.MapToString(params)));
    }

    //getOpenServerList
    public Observable<BaseBean<List<GameInfoBean>>> getOpenServerList(String dt) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "serverlist");
        params.put("ct", "android");
        // dt is put raw, without URL encoding; a null dt is stored as a null value.
        params.put("dt", dt);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getOpenServerList(Des.encode(AppUtils.MapToString(params)));
    }

    //getOpenServerV2List
    public Observable<BaseBean<List<GameClientInfoBean>>> getOpenServerV2List(String dt) {
        Map<String, String> params = new TreeMap<>();
        // Same fields as getOpenServerList, under "serverlist_v2". The response is a list of
        // GameClientInfoBean rather than GameInfoBean.
        params.put("api", "serverlist_v2");
        params.put("ct", "android");
        params.put("dt", dt);
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getOpenServerV2List(Des.encode(AppUtils.MapToString(params)));
    }

    //getAppVersion
    public Observable<BaseBean<VersionBean>> getAppVersion() {
        Map<String, String> params = new TreeMap<>();
        // Like the game-list calls, this sends ct as "android" next to the operation name.
        params.put("api", "getAppVersion");
        params.put("ct", "android");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getAppVersion(Des.encode(AppUtils.MapToString(params)));
    }

    //getAdList
    public Observable<BaseBean<AdInfoBean>> getAdList() {
        // Carries no user fields, only api, tgid and sign.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "ad_list");
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getAdList(Des.encode(AppUtils.MapToString(params)));
    }

    //getOrderInfo
    public Observable<BaseBean<OrderInfoBean>> getOrderInfo(String username, String token, String orderid) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "orderinfo");
        params.put("username", username);
        params.put("token", token);
        // orderid is put raw alongside the user's username and token.
        params.put("orderid", orderid);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getOrderInfo(Des.encode(AppUtils.MapToString(params)));
    }

    //checkOrder
    public Observable<BaseBean> checkOrder(String username, String token, String cid, String plat_username) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "check_order");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        // plat_username is sent raw here, unlike checkAccountFirstPay. A name with spaces or
        // non-ASCII characters is therefore signed and serialized as it is.
        params.put("plat_username", plat_username);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.checkOrder(Des.encode(AppUtils.MapToString(params)));
    }

    //delHistoryAccount
    public Observable<BaseBean> delHistoryAccount(String username, String token, String plat_account, String plat_id) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "del_history_account");
        params.put("username", username);
        params.put("token", token);
        // plat_account goes out under "plat_username", the same wire name payOrder uses.
        params.put("plat_username", plat_account);
        params.put("plat_id", plat_id);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.delHistoryAccount(Des.encode(AppUtils.MapToString(params)));
    }

    //userAlipayAdd
    public Observable<BaseBean> userAlipayAdd(String username, String token, String alipay_account, String alipay_name, String code) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_alipay_add");
        params.put("username", username);
        params.put("token", token);
        try {
            // Account and name are URL-encoded before signing; for example, a name "a b" is sent
            // as "a+b". A null alipay_account or alipay_name throws NullPointerException out of
            // this method. code stays raw.
            params.put("alipay_account", URLEncoder.encode(alipay_account, "UTF-8"));
            params.put("alipay_name", URLEncoder.encode(alipay_name, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("code", code);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.userAlipayAdd(Des.encode(AppUtils.MapToString(params)));
    }

    //applyRecycleUsername
    public Observable<BaseBean> applyRecycleUsername(String username, String token, String cid, String platUsername) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "apply_recycle_username");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        try {
            // platUsername is URL-encoded before signing, as in checkAccountFirstPay.
            params.put("plat_username",URLEncoder.encode( platUsername, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.applyRecycleUsername(Des.encode(AppUtils.MapToString(params)));
    }

    //getRecycleAccountList
    public Observable<BaseBean<List<RecyclerAccountBean>>> getRecycleAccountList(String username, String token, String cid) {
        Map<String, String> params = new TreeMap<>();
        // username, token and cid are all put raw, with no empty checks.
        params.put("api", "user_recycle_account_list");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getRecycleAccountList(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * Needs only username and token. The response reuses GameClientInfoBean as its record type.
     */
    public Observable<BaseBean<List<GameClientInfoBean>>> getUserRecycleRecord(String username, String token) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_recycle_record");
        params.put("username", username);
        params.put("token", token);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getUserRecycleRecord(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * rid is the key shared by getRecycleAccountInfo, recycleInfoReflush and recycleAccount. Each
     * sends it raw together with the user's username and token.
     */
    public Observable<BaseBean<AccountRecyclerInfoBean>> getRecycleAccountInfo(String username, String token, String rid) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "recycle_account_info");
        params.put("username", username);
        params.put("token", token);
        params.put("rid", rid);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getRecycleAccountInfo(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * Same fields as getRecycleAccountInfo, under "recycle_info_reflush". It returns a plain
     * BaseBean with no typed data.
     */
    public Observable<BaseBean> recycleInfoReflush(String username, String token, String rid) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "recycle_info_reflush");
        params.put("username", username);
        params.put("token", token);
        params.put("rid", rid);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.recycleInfoReflush(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * Adds recycle_type to the rid fields; its value is passed through unchecked.
     */
    public Observable<BaseBean> recycleAccount(String username, String token, String rid, String recycle_type) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "recycle_username");
        params.put("username", username);
        params.put("token", token);
        params.put("rid", rid);
        params.put("recycle_type", recycle_type);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.recycleAccount(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * 获取bt历史消息
     */
    public Observable<BaseBean<List<Message>>> getBTMessages() {
        // Carries only api, tgid and sign. The response is a list of greendao Message beans.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_bt_history_msg");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getBTMessages(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * 获取首页底部广告展示
     */
    public Observable<BaseBean<HomeNewADBean>> getHomeAd() {
        Map<String, String> params = new TreeMap<>();
        // Sends "get_activities_info" and returns the same HomeNewADBean type as getSplashInfo.
        params.put("api", "get_activities_info");
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getHomeAd(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * BT获取历史账号
     */
    public Observable<BaseBean<List<BTAccountBean>>> getBTHistoryAccount(String username, String token, String cid,
                                                                         String plat_id,String gameid,String clientType) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_bt_history_account");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        params.put("plat_id", plat_id);
        params.put("gameid", gameid);
        // clientType is sent under "client_type". All six fields are put raw, nulls included.
        params.put("client_type",clientType);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getBTHistoryAccount(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * BT获取玩家充值记录
     */
    public Observable<BaseBean<List<BTAccountAmountBean>>> getBTAccountAmount(String username, String token, String cid, String plat_username) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_bt_chongzhijine");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        // plat_username is sent raw here, not URL-encoded.
        params.put("plat_username", plat_username);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getBTAccountAmount(Des.encode(AppUtils.MapToString(params)));
    }


    /**
     * 申请bt奖励
     */
    public Observable<BaseBean<String>> applyBTReward(String username, String token, String cid, String plat_username,
                                                      String youxiqufu, String jueseming, String jueseid,
                                                      String chongzhiriqi, String chongzhijine, String apply_jine, String beizhu) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "apply_bt_jiangli");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        params.put("plat_username", plat_username);
        // The free-text fields are URL-encoded before signing. jueseid and beizhu are optional and
        // left out when empty.
        try {
            params.put("youxiqufu", URLEncoder.encode(youxiqufu, "UTF-8"));
            params.put("jueseming", URLEncoder.encode(jueseming, "UTF-8"));
            if (!TextUtils.isEmpty(jueseid)) {
                params.put("jueseid", URLEncoder.encode(jueseid, "UTF-8"));
            }
            params.put("chongzhiriqi", URLEncoder.encode(chongzhiriqi, "UTF-8"));
            if (!TextUtils.isEmpty(beizhu)) {
                params.put("beizhu", URLEncoder.encode(beizhu, "UTF-8"));
            }
            
        } catch (Exception e) {
            // This catch covers every exception, not just encoding failures. A null youxiqufu,
            // jueseming or chongzhiriqi ends the block early, and the request is still signed and
            // sent without the encoded fields that follow it.
            e.printStackTrace();
        }
        // The two amounts are put after the try block, raw. They are therefore sent even when an
        // encoding step above fails.
        params.put("chongzhijine", chongzhijine);
        params.put("apply_jine", apply_jine);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.applyBTReward(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * 获取bt申请记录
     */
    public Observable<BaseBean<List<BTAccountRewardBean>>> getBTRewardRecordList(String username, String token, String id) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_bt_jiangli_list");
        params.put("username", username);
        params.put("token", token);
        // id is optional and added only when non-empty. Without it, the request carries only the
        // user fields, api, tgid and sign.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getBTRewardRecordList(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * Calls ApiService.getPlatAccountList under "get_plat_account". The response uses
     * PlatAccountBean, the same type getHistoryAccount returns.
     */
    public Observable<BaseBean<List<PlatAccountBean>>> getPlatAccounts(String username, String token, String cid) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_plat_account");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);

        return mApiService.getPlatAccountList(Des.encode(AppUtils.MapToString(params)));
    }
    /**
     * platUsername and platPassword are sent raw under "platusername" and "platpassword". Only key
     * names are logged below, so the password value stays out of the log.
     */
    public Observable<BaseBean> registerPlatAccount(String username, String token, String cid, String platUsername, String platPassword) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "plat_account_reg");
        params.put("username", username);
        params.put("token", token);
        params.put("cid", cid);
        params.put("platusername", platUsername);
        params.put("platpassword", platPassword);
        params.put("tgid", AppUtils.getTgid());

        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params.keySet());

        return mApiService.registerPlatAccount(Des.encode(AppUtils.MapToString(params)));
    }

    /**
     * 获取闪屏广告
     */
    public Observable<BaseBean<HomeNewADBean>> getSplashInfo() {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_shanping_info");
        // client_type is fixed to "1" here and in getHomePageRecommended and getHomeBannerInfo.
        params.put("client_type", "1");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);
        // Holding the encoded string in enStr first gives the same request as the inline form used
        // elsewhere.
        String enStr = Des.encode(AppUtils.MapToString(params));
        return mApiService.getSplashData(enStr);
    }

    /**
     * 首页推荐游戏
     */
    public Observable<BaseBean<HomeAdBean>> getHomePageRecommended() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_game_client_tuijian");
        params.put("client_type", "1");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);
        String enStr = Des.encode(AppUtils.MapToString(params));
        return mApiService.getHomePageRecommended(enStr);
    }
    /**
     * 顶部banner
     */
    public Observable<BaseBean<HomeBannerInfoBean>> getHomeBannerInfo() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_banner_info");
        params.put("client_type", "1");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);
        String enStr = Des.encode(AppUtils.MapToString(params));
        return mApiService.getHomeBannerInfo(enStr);
    }
    /**
     * 渠道隐藏
     */
    public Observable<BaseBean<HideInfoBean>> getTgidHideInfo() {
        Map<String, String> params = new TreeMap<>();
        // Apart from api and sign, the only request data is the tgid value.
        params.put("api", "get_tgid_pingbi_info");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);
        String enStr = Des.encode(AppUtils.MapToString(params));
        return mApiService.getTgidHideInfo(enStr);
    }

    /**
     * 统计广告数据
     */

    public Observable<JSONObject> getPlus(String id) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getplus");
        // ids receives the single id string exactly as given, unencoded.
        params.put("ids", id);
        params.put("type", "1");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);
        // The response is typed as a raw JSONObject rather than a BaseBean, unlike every other
        // method here.
        return mApiService.getPlus(Des.encode(AppUtils.MapToString(params)));
    }
    /**
     * Builds exactly the same parameters as getPlus but returns a Retrofit Call instead of an
     * Observable. The caller runs that Call itself, synchronously with execute or asynchronously
     * with enqueue, and can cancel it.
     */
    public Call<JSONObject> getPlusCall(String id) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getplus");
        params.put("ids", id);
        params.put("type", "1");
        params.put("tgid", AppUtils.getTgid());
        String sign = AppUtils.getSignKey(params);
        params.put("sign", sign);
        Logger.e("params:" + params);
        return mApiService.getPlusCall(Des.encode(AppUtils.MapToString(params)));
    }

}
