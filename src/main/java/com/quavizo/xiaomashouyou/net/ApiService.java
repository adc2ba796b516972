/*
 * Declares the app's Retrofit endpoints. Every method form-encodes its single argument under the
 * field name data and POSTs it; all except getPlus and getPlusCall go to the path Pao, and those
 * two go to Axiyu. Because the path repeats, calls differ only in the data string sent and the
 * type the reply is parsed into. Observable methods send nothing until subscribed, whereas
 * getPlusCall returns a Retrofit Call.
 */
package com.quavizo.xiaomashouyou.net;

import com.socks.greendao.bean.Message;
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

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit generates the implementation from these annotations and passes each declared return
 * type to the converter factory of its instance. UserConverterFactory hands that type on to
 * UserResponseConverter for Gson.
 */
public interface ApiService {

    /**
     * 版本更新检测
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<VersionBean>> getAppVersion(@Field("data") String postData);

    /* 入口广告 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<AdInfoBean>> getAdList(@Field("data") String postData);

    /**
     * The payload is a HideInfoBean. As with every Pao call, the request consists only of the data
     * string.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<HideInfoBean>> getTgidHideInfo(@Field("data") String postData);

    /*
    * 用户登录接口
    * */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<UserInfoBean>> login(@Field("data") String postData);

    /*
    * 获取验证码
    * */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> getCodeByName(@Field("data") String postData);

    /*
    * 获取登录验证码
    * */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> getLoginCode(@Field("data") String postData);

    /* 用户注册 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<UserInfoBean>> register(@Field("data") String postData);

    /**
     * Declared with a raw BaseBean, so the converter receives no payload type beyond BaseBean
     * itself.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> getBackPassword(@Field("data") String postData);

    /* 获取用户配置信息 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<UserInfoBean>> getUserInfo(@Field("data") String postData);

    /*  获取banner数据 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<HomeBannerInfoBean>> getHomeBannerInfo(@Field("data") String postData);

    /**
     * Replies with HomeNewADBean, the pair of HomeAdBean values ceshi and zhengshi. getSplashData
     * uses the same reply type.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<HomeNewADBean>> getHomeAd(@Field("data") String postData);

    /**
     * Unlike getHomeAd, the payload here is a single HomeAdBean rather than the ceshi and zhengshi
     * pair.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<HomeAdBean>> getHomePageRecommended(@Field("data") String postData);

    /* 获取活动广告图 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<HomeNewADBean>> getSplashData(@Field("data") String postData);

    /* 获取游戏列表*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<GameInfoBean>>> getGameList(@Field("data") String postData);

    /* 获取开服列表*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<GameInfoBean>>> getOpenServerList(@Field("data") String postData);

    /* 获取开服列表*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<GameClientInfoBean>>> getOpenServerV2List(@Field("data") String postData);

    /*新游预约列表*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<TrailerGame<GameClientInfoBean>>>> getNewOnlineGameList(@Field("data") String postData);

    /*我的预约列表*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<TrailerGame<TrailerGame.TrailerGameInfoBean>>>> getMyNewGameList(@Field("data") String postData);

    /*预约新游*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> appointmentNewGame(@Field("data") String postData);

    /*取消预约新游*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> cancelAppointmentNewGame(@Field("data") String postData);

    /* 获取游戏类型列表*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<GameTypeBean>>> getGameTypeList(@Field("data") String postData);

    /* 获取游戏详情 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<GameInfoBean>> getGameInfo(@Field("data") String postData);

    /*获取客服信息*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<KefuBean>> getKefuList(@Field("data") String postData);

    /*获取我的礼包列表*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<Card>>> getMyGiftList(@Field("data") String postData);

    /*获取已玩过的平台账号*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<PlatAccountBean>>> getPlatAccountList(@Field("data") String postData);

    /*删除游戏*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> deleteClientGame(@Field("data") String postData);

    /* 获取用户已下载的游戏列表 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<GameClientInfoBean>>> getClientGame(@Field("data") String postData);

    /* 获取游戏列表 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<GameClientInfoBean>>> getClientList(@Field("data") String postData);

    /* 获取游戏详情 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<ClientDetailInfoBean>> getClientInfo(@Field("data") String postData);

    /* 添加新的已下载 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> addClientGame(@Field("data") String postData);

    /*修改登录密码 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> modifyPwd(@Field("data") String postData);

    /*回收账号*/
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> applyRecycleUsername(@Field("data") String postData);

    /* 获取回收账号信息 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<AccountRecyclerInfoBean>> getRecycleAccountInfo(@Field("data") String postData);

    /**
     * The payload is a list of BTAccountRewardBean records.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<BTAccountRewardBean>>> getBTRewardRecordList(@Field("data") String postData);

    /**
     * Raw BaseBean reply, so only the wrapper is typed.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> recycleInfoReflush(@Field("data") String postData);

    /**
     * This is the only method whose payload is declared as a String, so Gson reads data as text
     * rather than as an object.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<String>> applyBTReward(@Field("data") String postData);

    /**
     * The payload is a list of RecyclerAccountBean.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<RecyclerAccountBean>>> getRecycleAccountList(@Field("data") String postData);

    /**
     * The payload is a list of BTAccountBean records.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<BTAccountBean>>> getBTHistoryAccount(@Field("data") String postData);

    /**
     * Returns a raw BaseBean, like the other calls here whose reply declares no payload type.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> delHistoryAccount(@Field("data") String postData);

    /* 绑定支付宝 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> userAlipayAdd(@Field("data") String postData);

    /* 获取充值列表 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<BTAccountAmountBean>>> getBTAccountAmount(@Field("data") String postData);

    /*Pay*/

    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<PlatAccountBean>> checkAccountFirstPay(@Field("data") String postData);

    /**
     * Replies with PayInfoBean, whose pay_str, out_trade_no and wx_url are all plain strings.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<PayInfoBean>> payOrder(@Field("data") String postData);

    /**
     * Returns a single OrderInfoBean, whereas getOrderRecord below returns a list of the same
     * type.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<OrderInfoBean>> getOrderInfo(@Field("data") String postData);

    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<OrderInfoBean>>> getOrderRecord(@Field("data") String postData);

    /**
     * Raw BaseBean reply; no payload type is declared.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> checkOrder(@Field("data") String postData);

    /**
     * The payload is InviteInfoBean, whose entries report "0" when invite_total is empty or
     * missing.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<InviteInfoBean>> getInviteData(@Field("data") String postData);

    /**
     * Raw BaseBean reply, unlike register, which returns a UserInfoBean payload.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> registerPlatAccount(@Field("data") String postData);

    /* 获取当前用户平台账号 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<PlatAccountBean>>> getHistoryAccount(@Field("data") String postData);

    /*Message*/

    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<Message>>> getBTMessages(@Field("data") String postData);


    /* 获取礼包 */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<Card>> getCard(@Field("data") String postData);

    /**
     * Posts to Axiyu instead of Pao.
     */
    @FormUrlEncoded
    @POST("Axiyu")
    Observable<JSONObject> getPlus(@Field("data") String postData);

    /**
     * Sends the same request as getPlus but returns a Retrofit Call instead of an Observable, to
     * be run with execute or enqueue. A Call runs only once, so clone it to send again. Both Axiyu
     * methods declare JSONObject, so their reply type is org.json rather than BaseBean.
     */
    @FormUrlEncoded
    @POST("Axiyu")
    Call<JSONObject> getPlusCall(@Field("data") String postData);


    /**
     * Raw BaseBean reply, separate from applyRecycleUsername above.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> recycleAccount(@Field("data") String postData);


    /**
     * Raw BaseBean reply, as with addClientGame and deleteClientGame.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean> updateClientGame(@Field("data") String postData);

    /**
     * The payload is a list of GameClientInfoBean, the same element type as getClientGame,
     * getClientList and getOpenServerV2List.
     */
    @FormUrlEncoded
    @POST("Pao")
    Observable<BaseBean<List<GameClientInfoBean>>> getUserRecycleRecord(@Field("data") String postData);
}
