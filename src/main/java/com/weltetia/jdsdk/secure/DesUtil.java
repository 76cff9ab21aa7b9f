/*
 * Turns text into Base64 DES ciphertext and back using the key's UTF-8 bytes, and formats bytes as
 * hex. Both directions build a fresh key and cipher in doFinal on every call, and both give ""
 * rather than throwing.
 */
package com.weltetia.jdsdk.secure;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES（ECB，PKCS5 填充）加解密，密文为 Base64 文本。
 */
public class DesUtil {
    private static final String TAG = "DesUtil";

    /**
     * DESKeySpec uses the first 8 key bytes and throws for fewer, and the callers turn that into
     * "".
     */
    private static byte[] doFinal(int mode, byte[] src, byte[] key) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, secretKey, new SecureRandom());
        return cipher.doFinal(src);
    }

    /**
     * "" for empty text or a failure (e.g. a key shorter than 8 bytes).
     */
    public static String encrypt(String text, String key) {
        // Null or empty text and a null key give "" without trying.
        if (TextUtils.isEmpty(text) || key == null) {
            return "";
        }
        try {
            return Base64.encodeBytes(doFinal(Cipher.ENCRYPT_MODE, text.getBytes("UTF-8"), key.getBytes("UTF-8")));
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "encrypt failed: " + e.getMessage());
            }
            return "";
        }
    }

    public static String decrypt(String cipherText, String key) {
        if (TextUtils.isEmpty(cipherText) || key == null) {
            return "";
        }
        try {
            // The ciphertext is Base64-decoded first, so text that isn't valid Base64 also ends as
            // "".
            return new String(doFinal(Cipher.DECRYPT_MODE, Base64.decode(cipherText), key.getBytes("UTF-8")), "UTF-8");
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "decrypt failed: " + e.getMessage());
            }
            return "";
        }
    }

    /**
     * 两位一字节的大写十六进制文本。
     */
    public static String bytesTo16HexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Two digits per byte, high nibble first, and the mask after the shift drops sign
                // bits: (byte) -1 gives "FF" and 10 gives "0A". Null or empty input gives "".
                builder.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
            }
        }
        return builder.toString();
    }
}
