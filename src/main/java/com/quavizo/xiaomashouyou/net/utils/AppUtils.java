/*
 * Request-signing helpers: MapToString joins the map in its own iteration order, and getSignKey
 * hashes that string with AppConfig.signKey appended. getTgid caches the channel read from the APK
 * the first time it is asked, unless setTgid has already supplied one.
 */
package com.quavizo.xiaomashouyou.net.utils;

import com.quavizo.xiaomashouyou.AppApplication;
import com.quavizo.xiaomashouyou.utils.MD5Utils;

import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Request helpers: the k=v&k=v form of the parameter map, its MD5 sign, and the promotion channel
 * (tgid) sent with every request.
 */
public final class AppUtils {

    /**
     * Channel used when the APK carries none: the app's own (unpromoted) channel.
     */
    private static final String DEFAULT_CHANNEL = "0";

    private static String tgid;

    private AppUtils() {
    }

    /**
     * Entries follow the map's iterator, so the same entries in another order give a different
     * sign. For example, {a=1, b=2} gives a=1&b=2, an empty map gives "", and values are not
     * URL-encoded.
     */
    public static String MapToString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * MD5 (lower-case hex) of MapToString(params) followed by AppConfig.signKey.
     */
    public static String getSignKey(Map<String, String> params) {
        return MD5Utils.encode(MapToString(params) + AppConfig.signKey);
    }

    public static String getTgid() {
        // Lazy and unsynchronized; setTgid(null) makes the next call scan the APK again.
        if (tgid == null) {
            tgid = getChannelFromApk();
        }
        return tgid;
    }

    public static void setTgid(String id) {
        tgid = id;
    }

    /**
     * The channel id of the installed APK, from its entry META-INF/channel_&lt;id&gt;.
     */
    public static String getChannelFromApk() {
        try (ZipFile apk = new ZipFile(AppApplication.getContext().getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The first matching entry wins; for example, META-INF/channel_abc yields abc.
                if (name.startsWith("META-INF/channel_")) {
                    return name.substring("META-INF/channel_".length());
                }
            }
        } catch (Exception e) {
            // no readable APK: default channel
        }
        return DEFAULT_CHANNEL;
    }
}
