/*
 * Hashes strings to lowercase hex MD5.
 */
package com.quavizo.xiaomashouyou.utils;

import java.security.MessageDigest;

/**
 * MD5 工具类
 */
public class MD5Utils {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes a signed byte non-negative, so -1 gives ff. The 16 bytes
                // become 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
