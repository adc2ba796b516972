/*
 * Callback interface with three no-argument login notifications, including success and failure.
 */
package com.quavizo.xiaomashouyou.ui.inner;

public interface OnLoginListener {
    void onLoginSuccess();

    void onLoginAfter();

    void onLoginFailure();
}
