/*
 * Callback that receives the loaded Bitmap on success, or a bare error notice.
 */
package com.quavizo.xiaomashouyou.utils.glide;

import android.graphics.Bitmap;

public interface BitmapLoadingListener {
    void onSuccess(Bitmap resource);
    void onError();
}
