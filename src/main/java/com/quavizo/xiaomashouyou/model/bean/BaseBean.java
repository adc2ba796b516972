/*
 * Generic response wrapper: the payload of type T sits in data, while state and msg describe the
 * outcome.
 */
package com.quavizo.xiaomashouyou.model.bean;

/**
 * 接口返回的外层结构: state, msg, data
 */
public class BaseBean<T> {

    private String state;
    private String msg;
    private T data;

    public BaseBean() {
    }

    public BaseBean(String state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public boolean isStateOK() {
        // The comparison is case-sensitive and null-safe, so a null state or "OK" counts as not
        // ok.
        return "ok".equals(state);
    }

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseBean{state='" + state + "', msg='" + msg + "', data=" + data + "}";
    }
}
