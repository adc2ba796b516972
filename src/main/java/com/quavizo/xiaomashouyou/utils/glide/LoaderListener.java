/*
 * Callback with argument-free success and error notices for a load.
 */
package com.quavizo.xiaomashouyou.utils.glide;

public interface LoaderListener {
    void onSuccess();
    void onError();
}
