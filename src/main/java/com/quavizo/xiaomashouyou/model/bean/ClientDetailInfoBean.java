/*
 * Holds the detail record for one game client: text fields for names, discounts, screenshots and
 * platform data, several lists of related records, and small nested record types. Nearly every
 * accessor stores and returns its field unchanged. The one exception is getDownload_url, which
 * asks platIdContains whether plat_id is in platIds and, if so, appends a tgid query parameter
 * taken from AppUtils. The stored link itself is never changed, so the parameter is added again on
 * each read and the setters never see it.
 */
package com.quavizo.xiaomashouyou.model.bean;

import android.text.TextUtils;

import com.socks.greendao.bean.Message;
import com.quavizo.xiaomashouyou.net.utils.AppUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field below. Any list that is set must therefore
 * hold serializable elements when the object is written, or writeObject throws
 * NotSerializableException.
 */
public class ClientDetailInfoBean implements Serializable {

    private String cid;
    private String gamename;
    private String gameicon;
    private String gamedes;
    private String genre_name;
    private String recycle_discount;
    private String gameid;
    private String client_type;
    private String fsize;
    private String download_url;
    private String packageName;
    private String n_pay_discount;
    private String f_pay_discount;
    private String de_discount;
    private String demarcation;
    private String gameshoot1;
    private String gameshoot2;
    private String gameshoot3;
    private String plat_name;
    private String plat_currency;
    private String plat_color;
    /**
     * getDownload_url matches this against platIds by exact string equality: "5" matches, but "05"
     * or " 5" does not.
     */
    private String plat_id;
    private String bt_benefit;
    private String bt_pay_rule;

    public String getBt_tequan() {
        return bt_tequan;
    }

    public void setBt_tequan(String bt_tequan) {
        this.bt_tequan = bt_tequan;
    }

    private String bt_tequan;
    private String bt_discription;
    private String type;
    /**
     * The default set holds six plat_id values whose download links get a tgid. It is an instance
     * field, so setPlatIds affects only this object. Because it is neither static nor transient,
     * it is written and restored with the rest of the object under serialization.
     */
    private String[] platIds = {"1", "5", "14", "8", "9", "15"};


    private List<Message> msg_list;
    private List<RecyclerAccountBean> recycle_account_list;
    private List<CardInfoBean> cardlist;

    private List<MicroServerInfoBean> kaifu;

    private String wd_rebate;//无端申请折扣

    private String gameintro;

    private List<ServerlistBean> serverlist;
    private List<NewslistBean> newslist;

    public List<MicroServerInfoBean> getKaifu() {
        return kaifu;
    }

    public void setKaifu(List<MicroServerInfoBean> kaifu) {
        this.kaifu = kaifu;
    }

    private List<BiaoqianarrBean> biaoqianarr;

    /**
     * Returns the array itself rather than a copy, so a caller that writes into it changes what
     * later platIdContains and getDownload_url calls decide.
     */
    public String[] getPlatIds() {
        return platIds;
    }

    /**
     * Stores the reference as given. A null array makes platIdContains return false, so every
     * download link comes back unchanged.
     */
    public void setPlatIds(String[] platIds) {
        this.platIds = platIds;
    }

    /**
     * Both this field and vipjieshao use the nested NewActivityInfoBean type.
     */
    private NewActivityInfoBean zuixinhuodong;
    private NewActivityInfoBean vipjieshao;


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getDe_discount() {
        return de_discount;
    }

    public void setDe_discount(String de_discount) {
        this.de_discount = de_discount;
    }

    public String getDemarcation() {
        return demarcation;
    }

    public void setDemarcation(String demarcation) {
        this.demarcation = demarcation;
    }

    public String getDownload_url() {

        // Listed platforms get the tgid appended as a query parameter
        if (!TextUtils.isEmpty(download_url) && !TextUtils.isEmpty(plat_id) && platIdContains(plat_id)) {
            if (download_url.contains("?")) {
                return download_url + "&tgid=" + AppUtils.getTgid();
            }
            return download_url + "?tgid=" + AppUtils.getTgid();
        } else {
            // An empty link, or an empty or unlisted plat_id, leaves the stored link untouched.
            return download_url;
        }
    }

    /**
     * Does a linear, case-sensitive, exact comparison of target against each entry. It returns
     * false before scanning when the array is null or the target is null or empty. It is public,
     * so other code can ask the same question that getDownload_url asks.
     */
    public boolean platIdContains(String target) {
        if (platIds == null) {
            return false;
        }
        // TextUtils.isEmpty treats both null and "" as empty. Neither reaches the loop, which also
        // keeps the equals call below from running on a null target.
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        for (int i = 0; i < platIds.length; i++) {
            // equals is called on target rather than on the entry, so a null entry in platIds
            // counts as a non-match instead of throwing.
            if (target.equals(platIds[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the raw link. For a listed plat_id, the getter never returns this exact value,
     * because it always adds the tgid parameter.
     */
    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getF_pay_discount() {
        return f_pay_discount;
    }

    public void setF_pay_discount(String f_pay_discount) {
        this.f_pay_discount = f_pay_discount;
    }

    public String getFsize() {
        return fsize;
    }

    public void setFsize(String fsize) {
        this.fsize = fsize;
    }

    public String getGamedes() {
        return gamedes;
    }

    public void setGamedes(String gamedes) {
        this.gamedes = gamedes;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameshoot1() {
        return gameshoot1;
    }

    public void setGameshoot1(String gameshoot1) {
        this.gameshoot1 = gameshoot1;
    }

    public String getGameshoot2() {
        return gameshoot2;
    }

    public void setGameshoot2(String gameshoot2) {
        this.gameshoot2 = gameshoot2;
    }

    public String getGameshoot3() {
        return gameshoot3;
    }

    public void setGameshoot3(String gameshoot3) {
        this.gameshoot3 = gameshoot3;
    }

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    public String getN_pay_discount() {
        return n_pay_discount;
    }

    public void setN_pay_discount(String n_pay_discount) {
        this.n_pay_discount = n_pay_discount;
    }

    public String getPlat_color() {
        return plat_color;
    }

    public void setPlat_color(String plat_color) {
        this.plat_color = plat_color;
    }

    public String getPlat_currency() {
        return plat_currency;
    }

    public void setPlat_currency(String plat_currency) {
        this.plat_currency = plat_currency;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public List<CardInfoBean> getCardlist() {
        return cardlist;
    }

    public void setCardlist(List<CardInfoBean> cardlist) {
        this.cardlist = cardlist;
    }

    public String getPlat_id() {
        return plat_id;
    }

    /**
     * Changing plat_id alone changes what the next getDownload_url call returns; nothing else has
     * to be updated.
     */
    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecycle_discount() {
        return recycle_discount;
    }

    public void setRecycle_discount(String recycle_discount) {
        this.recycle_discount = recycle_discount;
    }

    public String getBt_benefit() {
        return bt_benefit;
    }

    public void setBt_benefit(String bt_benefit) {
        this.bt_benefit = bt_benefit;
    }

    public String getBt_pay_rule() {
        return bt_pay_rule;
    }

    public void setBt_pay_rule(String bt_pay_rule) {
        this.bt_pay_rule = bt_pay_rule;
    }

    public String getBt_discription() {
        return bt_discription;
    }

    public void setBt_discription(String bt_discription) {
        this.bt_discription = bt_discription;
    }


    public List<RecyclerAccountBean> getRecycle_account_list() {
        return recycle_account_list;
    }

    public void setRecycle_account_list(List<RecyclerAccountBean> recycle_account_list) {
        this.recycle_account_list = recycle_account_list;
    }

    public List<Message> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<Message> msg_list) {
        this.msg_list = msg_list;
    }

    public String getWd_rebate() {
        return wd_rebate;
    }

    public void setWd_rebate(String wd_rebate) {
        this.wd_rebate = wd_rebate;
    }

    public String getGameintro() {
        return gameintro;
    }

    public void setGameintro(String gameintro) {
        this.gameintro = gameintro;
    }

    public NewActivityInfoBean getZuixinhuodong() {
        return zuixinhuodong;
    }

    public void setZuixinhuodong(NewActivityInfoBean zuixinhuodong) {
        this.zuixinhuodong = zuixinhuodong;
    }

    public NewActivityInfoBean getVipjieshao() {
        return vipjieshao;
    }

    public void setVipjieshao(NewActivityInfoBean vipjieshao) {
        this.vipjieshao = vipjieshao;
    }

    public List<ServerlistBean> getServerlist() {
        return serverlist;
    }

    public void setServerlist(List<ServerlistBean> serverlist) {
        this.serverlist = serverlist;
    }


    public List<NewslistBean> getNewslist() {
        return newslist;
    }

    public void setNewslist(List<NewslistBean> newslist) {
        this.newslist = newslist;
    }

    public List<BiaoqianarrBean> getBiaoqianarr() {
        return biaoqianarr;
    }

    public void setBiaoqianarr(List<BiaoqianarrBean> biaoqianarr) {
        this.biaoqianarr = biaoqianarr;
    }

    /**
     * Record type for both zuixinhuodong and vipjieshao. It implements Serializable, so the outer
     * object can still be serialized while these are set. Its url is returned as stored, with no
     * tgid handling.
     */
    public static class NewActivityInfoBean implements Serializable {

        private String id;
        private String title;
        private String fabutime;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFabutime() {
            return fabutime;
        }

        public void setFabutime(String fabutime) {
            this.fabutime = fabutime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Element type of serverlist. begintime is kept as raw text and never parsed here.
     */
    public static class ServerlistBean implements Serializable {

        private String serverid;
        private String servername;
        private String begintime;

        public String getServerid() {
            return serverid;
        }

        public void setServerid(String serverid) {
            this.serverid = serverid;
        }

        public String getServername() {
            return servername;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }
    }

    public static class VipjieshaoBean {
    }

    /**
     * Element type of newslist. It has the same id, title and url shape as NewActivityInfoBean,
     * without fabutime.
     */
    public static class NewslistBean implements Serializable {
        private String id;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Element type of biaoqianarr, pairing biaoqian text with a bgcolor string. Unlike
     * GameClientInfoBean.getPlat_color, an empty bgcolor gets no fallback here.
     */
    public static class BiaoqianarrBean implements Serializable {

        private String biaoqian;
        private String bgcolor;

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }
    }
}
