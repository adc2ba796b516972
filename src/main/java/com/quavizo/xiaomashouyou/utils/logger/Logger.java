/*
 * Writes error and debug lines under one fixed tag, gated by the public, mutable logLevel.
 */
package com.quavizo.xiaomashouyou.utils.logger;

import android.util.Log;

/**
 * 日志工具, LogLevel.NONE 时不输出
 */
public final class Logger {

    private static final String TAG = "xiaomashouyou";

    public static LogLevel logLevel = LogLevel.FULL;

    private Logger() {
    }

    public static void e(String message) {
        // Any level other than FULL mutes output; a null message logs as the text null.
        if (logLevel == LogLevel.FULL) Log.e(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        if (logLevel == LogLevel.FULL) Log.d(TAG, String.valueOf(message));
    }
}
