/*
 * Mutable holder of a single int action code.
 */
package com.quavizo.xiaomashouyou.model.obj;

/**
 * 消息的动作: 1 新消息, 2 删除, 3 已读 (不存入数据库)
 */
public class MessageObj {

    /**
     * transient keeps action out of serialization, which matches the class comment that it is not
     * stored.
     */
    private transient int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
