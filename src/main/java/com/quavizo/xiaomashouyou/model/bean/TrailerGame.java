/*
 * Wraps a dc string and a list of items whose type the caller chooses. ApiService uses TrailerGame
 * of GameClientInfoBean for getNewOnlineGameList and TrailerGame of the nested TrailerGameInfoBean
 * for getMyNewGameList, each inside a list. The nested class is static, so it can be created
 * without an outer TrailerGame.
 */
package com.quavizo.xiaomashouyou.model.bean;

import java.util.List;

/**
 * T is fixed by the return type declared in ApiService. UserResponseConverter passes that full
 * type to Gson, which then builds list elements of that type.
 */
public class TrailerGame<T> {

    private String dc;
    private List<T> list;

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public static class TrailerGameInfoBean {

        private String a_min_discount;
        /**
         * appointment is the only int here. The discounts, gameid and online_time are strings, so
         * any numeric work on them needs parsing by the caller.
         */
        private int appointment;
        private String gameicon;
        private String gameintro;
        private String gamename;
        private String i_min_discount;
        private String gameid;
        private String online_time;

        public String getA_min_discount() {
            return a_min_discount;
        }

        public void setA_min_discount(String a_min_discount) {
            this.a_min_discount = a_min_discount;
        }

        public int getAppointment() {
            return appointment;
        }

        public void setAppointment(int appointment) {
            this.appointment = appointment;
        }

        public String getGameicon() {
            return gameicon;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public String getGameintro() {
            return gameintro;
        }

        public void setGameintro(String gameintro) {
            this.gameintro = gameintro;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getI_min_discount() {
            return i_min_discount;
        }

        public void setI_min_discount(String i_min_discount) {
            this.i_min_discount = i_min_discount;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getOnline_time() {
            return online_time;
        }

        public void setOnline_time(String online_time) {
            this.online_time = online_time;
        }
    }
}
