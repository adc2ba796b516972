/*
 * Exposes the JSON cache, APK and image directories held by the CacheManager singleton, and
 * deletes single files by path.
 */
package com.quavizo.xiaomashouyou.utils.utilcode;

import com.quavizo.xiaomashouyou.cache.CacheManager;

import java.io.File;

/**
 * 文件相关工具类, 目录同 CacheManager
 */
public class FileUtils {

    private FileUtils() {
    }

    public static File getHomeDir() {
        return CacheManager.getInstance().getJsonCacheDir();
    }

    public static String getApkDir() {
        return CacheManager.getInstance().getApkDir().getPath();
    }

    public static File getImgDir() {
        return CacheManager.getInstance().getImageDir();
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Reports success when the file is already absent; File.delete returns false for a
        // non-empty directory.
        return !file.exists() || file.delete();
    }
}
