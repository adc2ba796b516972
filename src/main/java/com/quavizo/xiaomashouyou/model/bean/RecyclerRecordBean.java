/*
 * An empty class in the bean package, with no fields and no methods.
 */
package com.quavizo.xiaomashouyou.model.bean;

public class RecyclerRecordBean {
}
