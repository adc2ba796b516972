/*
 * Getter-only holder of ten order fields, all kept as strings, including the amounts and times
 * (total, amount, balance, create_time, logtime). Any arithmetic or date handling must parse them
 * first and must cope with null when a field was never set.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class OrderInfoBean {

    private String status;
    private String create_time;
    private String logtime;
    private String total;
    private String amount;
    private String paytype_name;
    private String status_type;
    private String balance;
    private String type_name;
    private String remark;

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLogtime() {
        return logtime;
    }

    public String getTotal() {
        return total;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaytype_name() {
        return paytype_name;
    }

    public String getStatus_type() {
        return status_type;
    }

    public String getBalance() {
        return balance;
    }

    public String getType_name() {
        return type_name;
    }

    public String getRemark() {
        return remark;
    }
}
