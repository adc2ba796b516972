/*
 * Pulls resultStatus out of the raw Alipay string split on ';'. For example,
 * "resultStatus={1};memo={x}" gives "1". The field stays null for null input or when no part
 * matches.
 */
package com.quavizo.xiaomashouyou.pay.alipay;

/**
 * 支付宝结果：resultStatus={..};result={..};memo={..}
 */
public class Result {
    public String resultStatus;

    public Result(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }
}
