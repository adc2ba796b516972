/*
 * Stores Serializable objects as files, one file per key, in one directory. The file name is the
 * MD5 hex of the key, so any string can be a key. put and getObject must use the same directory;
 * each factory call returns a new instance over its directory.
 */
package com.quavizo.xiaomashouyou.utils;

import com.quavizo.xiaomashouyou.cache.CacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存: 序列化到磁盘, 每个 key 一个文件
 */
public class AppCacheUtils {

    private final File dir;

    private AppCacheUtils(File dir) {
        this.dir = dir;
        // Creates the directory and its parents if they are missing; the result is not checked.
        dir.mkdirs();
    }

    /**
     * Two instances made with the same path and name share their files.
     */
    public static AppCacheUtils getInstance(String dirPath, String name) {
        return new AppCacheUtils(new File(dirPath, name));
    }

    /**
     * 下载信息缓存
     */
    public static AppCacheUtils getInstanceDown() {
        return new AppCacheUtils(new File(CacheManager.getInstance().getDownloadCacheDir(), "downInfo"));
    }

    public void put(String key, Serializable value) {
        // Writes to a file named by the key's MD5, so putting the same key again overwrites the
        // old value. Every object reachable from value must be Serializable, or the write fails
        // and the error is only printed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, MD5Utils.encode(key))))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getObject(String key) {
        File file = new File(dir, MD5Utils.encode(key));
        // A missing key returns null without opening a file.
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
