/*
 * Returns the device's ANDROID_ID, read from secure system settings through the context's content
 * resolver.
 */
package com.quavizo.xiaomashouyou.utils.utilcode;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备相关工具类
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 获取设备 ID (ANDROID_ID)
     */
    public static String getsID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
