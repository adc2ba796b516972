/*
 * Gives screen width and height by delegating to FloatWindowManager, and the status bar height
 * from the platform's dimension resource.
 */
package com.quavizo.xiaomashouyou.utils.utilcode;

import android.content.Context;

import com.quavizo.xiaomashouyou.widget.FloatWindowManager;

/**
 * 屏幕尺寸 (宽高由 FloatWindowManager 计算)
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return FloatWindowManager.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return FloatWindowManager.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so the height then falls back
        // to 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
