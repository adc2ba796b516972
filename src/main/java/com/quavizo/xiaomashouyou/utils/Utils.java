/*
 * Small static helpers for clipboard, string escaping, date formatting, line splitting,
 * phone-number masking and a Chinese-character check.
 */
package com.quavizo.xiaomashouyou.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具类
 */
public class Utils {

    /**
     * 复制文本到剪贴板
     */
    public static boolean copyString(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns false when the clipboard service is unavailable, and nothing is copied.
        if (cm == null) return false;
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * 转义引号
     */
    public static String escapeQuotesStr(String str) {
        if (str == null) return "";
        // Null becomes an empty string. Both quote types get a backslash, so say "hi" becomes say
        // \"hi\".
        return str.replace("\"", "\\\"").replace("'", "\\'");
    }

    /**
     * 格式化时间戳(毫秒)
     */
    public static String formatTimeStamp(long millis, String pattern) {
        // A new formatter is made on each call, using the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 超过 maxLength 个字的标签分两行显示
     */
    public static String getTextByLine(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) return text;
        // Splits once at maxLength, so abcdef with maxLength 4 becomes abcd, a line break, then
        // ef. Longer text is not split again.
        return text.substring(0, maxLength) + "\n" + text.substring(maxLength);
    }

    /**
     * 隐藏手机号中间四位
     */
    public static String hideTelNum(String tel) {
        // Strings shorter than 11 characters, or empty, are returned as they are. Otherwise
        // characters 4 to 7 are masked, so 12345678901 becomes 123****8901.
        if (TextUtils.isEmpty(tel) || tel.length() < 11) return tel;
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    /**
     * 是否含有中文
     */
    public static boolean isChinese(String str) {
        // True when any character lies in the range U+4E00 to U+9FA5; null gives false.
        return str != null && str.matches(".*[\\u4e00-\\u9fa5]+.*");
    }
}
