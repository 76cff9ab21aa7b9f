/*
 * Computes the MD5 digest of a string's UTF-8 bytes and writes it as lowercase hex, two characters
 * per byte.
 */
package com.weltetia.jdsdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，32 位小写十六进制。
 */
public class Md5Encrypt {

    /**
     * The UTF-8 bytes of text hashed; null gives null.
     */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The masks undo sign extension. Byte 0xAB is -85; (b >> 4) & 0xF gives 10 and b &
                // 0xF gives 11, written "ab". forDigit keeps leading zeros, so 0x05 becomes "05".
                builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
