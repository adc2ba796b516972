/*
 * Process-wide Observable used as an event bus: observers register on getInstance(), and post
 * marks the model changed so that notifyObservers actually delivers obj to each of them.
 */
package com.quavizo.xiaomashouyou.model;

import java.util.Observable;

/**
 * 事件model: 游戏添加后通知"我的游戏"刷新
 */
public class EventModel extends Observable {

    private volatile static EventModel instance;

    private EventModel() {
    }

    public static EventModel getInstance() {
        if (instance == null) {
            synchronized (EventModel.class) {
                if (instance == null)
                    instance = new EventModel();
            }
        }
        return instance;
    }

    public void post(Object obj) {
        setChanged();
        notifyObservers(obj);
    }
}
