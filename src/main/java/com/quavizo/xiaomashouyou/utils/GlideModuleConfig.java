/*
 * Configures Glide in two phases. applyOptions runs while the builder is being set up and fixes
 * the decode format, an external disk cache and memory-class-based sizes for the bitmap pool and
 * resource cache. registerComponents then runs on the built Glide instance and only raises its
 * memory category.
 */
package com.quavizo.xiaomashouyou.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide图片配置
 *
 */

public class GlideModuleConfig implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // ARGB_8888 keeps full colour and alpha at 4 bytes per pixel, twice the memory of RGB_565.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // The disk cache lives in a folder under the app's external cache directory, capped at 100
        // * 1024 * 1024 = 104,857,600 bytes.
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "MY_CACHE_LOCATION", 100 * 1024 * 1024));
        // The pool and the memory cache take the sizes computed from the device's memory class.
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));
        builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        //较高的内存类别
        glide.setMemoryCategory(MemoryCategory.HIGH);
    }
}
