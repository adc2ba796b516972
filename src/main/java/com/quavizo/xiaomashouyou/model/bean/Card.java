/*
 * Read-only holder of four strings (card, cardname, gameicon, logtime) with getters only, so the
 * values are set by reflection, for example by a JSON parser.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class Card {

    private String card;
    private String cardname;
    private String gameicon;
    private String logtime;

    public String getCard() {
        return card;
    }

    public String getCardname() {
        return cardname;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getLogtime() {
        return logtime;
    }
}
