/*
 * Carries one game account's recycle summary plus a list of its past recycle entries, each held in
 * an inner class with plain getters and setters. Both inner classes are non-static, so code that
 * builds one directly needs an outer instance first, as in outer.new RecycleItem(). Most money and
 * status values are kept as text, so any arithmetic or comparison on them needs parsing first.
 */
package com.quavizo.xiaomashouyou.model.bean;

import java.util.List;

public class AccountRecyclerInfoBean {

    /**
     * Summary of the game account; it is null until set.
     */
    private GameInfoBean info;
    /**
     * Recycle entries; this is null until set, so check it before iterating.
     */
    private List<RecycleItem> list;

    public GameInfoBean getInfo() {
        return info;
    }

    public void setInfo(GameInfoBean info) {
        this.info = info;
    }

    public List<RecycleItem> getList() {
        return list;
    }

    public void setList(List<RecycleItem> list) {
        this.list = list;
    }

    /**
     * Non-static inner class holding the account's platform, payment and recycle figures.
     */
    public class GameInfoBean {

        private String rid;
        private String gamename;
        private String gameicon;
        private String plat_name;
        private String plat_color;
        private String plat_username;
        private String pay_total;
        /**
         * Kept as an int, while is_flush is a String, so the two flags are read differently: one
         * as a number, the other as text.
         */
        private int is_recycle;
        private String has_recycled_total;
        private String is_flush;
        /**
         * Both the discount and the amount are strings, so totals or rates must be parsed before
         * any calculation.
         */
        private String recycle_discount;
        private String recycle_amount;
        /**
         * The only long field here; every other time value, such as RecycleItem's recycle_time, is
         * a string.
         */
        private long flush_time;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public String getPlat_name() {
            return plat_name;
        }

        public void setPlat_name(String plat_name) {
            this.plat_name = plat_name;
        }

        public String getPlat_color() {
            return plat_color;
        }

        public void setPlat_color(String plat_color) {
            this.plat_color = plat_color;
        }

        public String getPlat_username() {
            return plat_username;
        }

        public void setPlat_username(String plat_username) {
            this.plat_username = plat_username;
        }

        public String getPay_total() {
            return pay_total;
        }

        public void setPay_total(String pay_total) {
            this.pay_total = pay_total;
        }

        public String getHas_recycled_total() {
            return has_recycled_total;
        }

        public void setHas_recycled_total(String has_recycled_total) {
            this.has_recycled_total = has_recycled_total;
        }

        public String getIs_flush() {
            return is_flush;
        }

        public void setIs_flush(String is_flush) {
            this.is_flush = is_flush;
        }

        public String getRecycle_discount() {
            return recycle_discount;
        }

        public void setRecycle_discount(String recycle_discount) {
            this.recycle_discount = recycle_discount;
        }

        public String getRecycle_amount() {
            return recycle_amount;
        }

        public void setRecycle_amount(String recycle_amount) {
            this.recycle_amount = recycle_amount;
        }

        public long getFlush_time() {
            return flush_time;
        }

        public void setFlush_time(long flush_time) {
            this.flush_time = flush_time;
        }

        public int getIs_recycle() {
            return is_recycle;
        }

        public void setIs_recycle(int is_recycle) {
            this.is_recycle = is_recycle;
        }
    }

    /**
     * One past recycle entry; all six fields are strings, including the time and the amounts, and
     * nothing here parses them.
     */
    public class RecycleItem {
        private String recycle_time;

        private String recycle_discount;

        private String recycle_amount;

        private String recycle_type;

        private String recycle_status;

        private String pay_total;

        public String getRecycle_time() {
            return recycle_time;
        }

        public void setRecycle_time(String recycle_time) {
            this.recycle_time = recycle_time;
        }

        public String getRecycle_discount() {
            return recycle_discount;
        }

        public void setRecycle_discount(String recycle_discount) {
            this.recycle_discount = recycle_discount;
        }

        public String getRecycle_amount() {
            return recycle_amount;
        }

        public void setRecycle_amount(String recycle_amount) {
            this.recycle_amount = recycle_amount;
        }

        public String getRecycle_type() {
            return recycle_type;
        }

        public void setRecycle_type(String recycle_type) {
            this.recycle_type = recycle_type;
        }

        public String getRecycle_status() {
            return recycle_status;
        }

        public void setRecycle_status(String recycle_status) {
            this.recycle_status = recycle_status;
        }

        public String getPay_total() {
            return pay_total;
        }

        public void setPay_total(String pay_total) {
            this.pay_total = pay_total;
        }
    }
}
