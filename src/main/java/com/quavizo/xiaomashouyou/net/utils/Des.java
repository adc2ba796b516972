/*
 * Encrypts a request string and returns it as single-line Base64. Any failure, including a missing
 * DES provider, is rethrown as an unchecked IllegalStateException.
 */
package com.quavizo.xiaomashouyou.net.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES (ECB, PKCS5 padding) of the request body with the key AppConfig.key holds, zero-padded to
 * the 8 bytes DES needs; Base64 without line breaks.
 */
public class Des {

    public static String encode(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // copyOf cuts a longer key to 8 bytes or pads a shorter one with zero bytes.
            byte[] key = Arrays.copyOf(AppConfig.key.getBytes(Charset.forName("UTF-8")), 8);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
