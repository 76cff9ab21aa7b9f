/*
 * Provides uppercase hex MD5 hashing and DESede encryption to and from Base64 strings, built on
 * DesCipher. decryptWithCheck first checks that the supplied key equals the MD5 of the ciphertext
 * string followed by the DESede key. Only then does it decode and decrypt. encryptToBase64 goes
 * the other way and produces no such hash.
 */
package com.weltetia.common.movie.api.crypto;

import android.util.Base64;

import com.weltetia.common.movie.utils.StringDateUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * 安全方面，提供MD5加密以及加密解密接口。
 **/
public final class CodecUtils {
    /**
     * 校验32位大写MD5后进行DESede解密
     */
    public static String decryptWithCheck(String key, String data, String deseKey) {
        // Returns null when any argument is empty, when the hash does not match, or when decoding
        // or decryption throws.
        if (!StringDateUtils.isEmpty(key) && !StringDateUtils.isEmpty(data) && !StringDateUtils.isEmpty(deseKey)) {
            String md5key = md5Hex(data + deseKey);
            if (key.equals(md5key)) {
                try {
                    byte[] decoded = Base64.decode(data, 0);
                    byte[] in = DesCipher.decrypt(decoded, deseKey);
                    return new String(in, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String encryptToBase64(String data, String desKey) {
        String s = null;
        try {
            byte[] bs = data.getBytes("UTF-8");
            // Flag 0 is Base64.DEFAULT, whose output ends with a newline that trim removes. On any
            // exception the method returns null.
            s = Base64.encodeToString(DesCipher.encrypt(bs, desKey), 0).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 获取md5
     * 
     * @param data
     * @return
     */
    public static String md5Hex(String data) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            // Returns an empty string if MD5 is unavailable. The same result follows if UTF-8
            // encoding fails, since then no digest bytes are produced.
            return "";
        }
        byte[] byteArray = null;
        try {
            byteArray = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] md5Bytes = null;
        if (byteArray != null) {
            md5Bytes = messageDigest.digest(byteArray);
        }
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; md5Bytes != null && i < md5Bytes.length; i++) {
            // Masking with 0xff maps a negative byte into 0..255; for example, byte -1 becomes 255
            // and prints as ff.
            int val = ((int) md5Bytes[i]) & 0xff;

            // Pads single-digit values so every byte yields two characters, e.g. 10 becomes 0a,
            // giving 32 characters for a 16-byte digest.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        // Uppercasing matches the 32-character uppercase form that decryptWithCheck compares
        // against.
        String s = hexValue.toString().toUpperCase();

        return s;
    }
}
