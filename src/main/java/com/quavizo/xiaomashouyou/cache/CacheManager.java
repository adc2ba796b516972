/*
 * Finds and creates the app's storage folders, and stores JSON strings in one of them. getInstance
 * builds a single shared instance on first use. cacheJsonData and getCacheJsonData both go through
 * ACache, opened on the JSON folder that getJsonCacheDir creates on demand. The apk, download,
 * JSON and image folders sit under one shared app-named folder at the root of external storage.
 * The image cache folder sits under the context's external cache folder instead.
 */
package com.quavizo.xiaomashouyou.cache;

import android.content.Context;
import android.os.Environment;

import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.io.File;

/**
 * 管理缓存 的工具类
 */

public class CacheManager {
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance and not a half-constructed one.
     */
    private volatile static CacheManager instance;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check, inside the
        // lock, stops two threads that both saw null from each making an instance.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null)
                    instance = new CacheManager();
            }
        }
        return instance;
    }

    /**
     * Name of the shared parent folder; for example the JSON folder resolves to <external
     * storage>/xiaomashouyou/jsonData.
     */
    private final String SDCardName = "xiaomashouyou";

    /**
     * 缓存 json 数据  封装方法
     *
     * @param key
     * @param value
     */
    public void cacheJsonData(String key, String value) {
        Logger.e("cache data -------cache key：" + key + "\njson=" + value);
        ACache.get(getJsonCacheDir()).put(key, value);
    }

    public String getCacheJsonData(String key) {
        // Opens the same folder that cacheJsonData writes to, so a key stored there is read back
        // here under that same key.
        String json = ACache.get(getJsonCacheDir()).getAsString(key);
        Logger.e("get cache data -------cache key：" + key + "\njson=" + json);
        return json;
    }


    /**
     * 获取sd卡路径
     *
     * @return
     */
    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 返回应用apk路径
     *
     * @return path
     */
    public File getApkDir() {
        File apkDir = new File(new File(getInnerSDCardPath(), SDCardName), "saveApk");
        // mkdirs also creates the shared parent folder when it is missing; the File is returned
        // whether or not creation succeeded.
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }
        return apkDir;
    }

    /**
     * 返回应用下载文件缓存路径
     *
     * @return path
     */
    public File getDownloadCacheDir() {
        File downloadCacheDir = new File(new File(getInnerSDCardPath(), SDCardName), "downloadcache");
        if (!downloadCacheDir.exists()) {
            downloadCacheDir.mkdirs();
        }
        return downloadCacheDir;
    }

    /**
     * 返回应用json缓存路径
     *
     * @return path
     */
    public File getJsonCacheDir() {
        File jsonCacheDir = new File(new File(getInnerSDCardPath(), SDCardName), "jsonData");
        if (!jsonCacheDir.exists()) {
            jsonCacheDir.mkdirs();
        }
        return jsonCacheDir;
    }


    /**
     * 返回应用图片加载路径
     *
     * @return path
     */
    public File getImageDir() {
        File imageDir = new File(new File(getInnerSDCardPath(), SDCardName), "image");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        return imageDir;
    }
    /*****************************************至此，以上缓存路径各有独立分工**********************************************/

    public File getImageCacheDir(Context context) {
        // Unlike the folders above, this one lives under the context's external cache folder and
        // not under the shared app folder.
        File myCacheDir = new File(context.getExternalCacheDir(),
                "MY_CACHE_LOCATION");
        if (!myCacheDir.exists()) {
            myCacheDir.mkdirs();
        }
        Logger.e("file path :" + myCacheDir.getPath());
        return myCacheDir;
    }
}
