/*
 * Sends MessageObj updates to Observers through one shared instance. post writes the action code
 * onto the object, using 0 when none is given. It then marks the model changed and notifies every
 * registered observer.
 */
package com.quavizo.xiaomashouyou.model;

import com.quavizo.xiaomashouyou.model.obj.MessageObj;

import java.util.Observable;

/**
 * 消息model
 */
public class MessageModel extends Observable {

    private volatile static MessageModel instance;

    private MessageModel() {
    }

    public static MessageModel getInstance() {
        if (instance == null) {
            synchronized (MessageModel.class) {
                if (instance == null)
                    instance = new MessageModel();
            }
        }
        return instance;
    }

    public void post(MessageObj messageObj) {
        post(0, messageObj);
    }

    public void post(int action, MessageObj messageObj) {
        // A null object is still broadcast to observers, only without an action set on it.
        if (messageObj != null) {
            messageObj.setAction(action);
        }
        notifyMessage(messageObj);
    }

    private void notifyMessage(Object messageObj) {
        // notifyObservers does nothing unless setChanged was called first, so this order is
        // required.
        setChanged();
        notifyObservers(messageObj);
    }

}
