/*
 * Read-only pair of genre_id and genre_name strings, which can be set only by reflection.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class GameTypeBean {

    private String genre_id;
    private String genre_name;

    public String getGenre_id() {
        return genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }
}
