/*
 * Reads this app's version code and name from the package manager into an immutable AppInfo, and
 * passes an APK path on to ApkUtils for installation.
 */
package com.quavizo.xiaomashouyou.utils.utilcode;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quavizo.xiaomashouyou.utils.ApkUtils;

import java.io.File;

/**
 * 本应用信息与安装
 */
public class AppsUtils {

    public static AppInfo getAppInfo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(pi.versionCode, pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return new AppInfo(0, "");
        }
    }

    public static void installApp(Context context, String path) {
        // The path is wrapped as given; nothing here checks that the file exists.
        ApkUtils.install(context, new File(path));
    }

    public static class AppInfo {
        private final int versionCode;
        private final String versionName;

        public AppInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
