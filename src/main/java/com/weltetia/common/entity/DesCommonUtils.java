/*
 * Static helpers that encrypt text to single-line Base64 with Triple DES and decrypt it back. Both
 * paths build the key through toKey, so text encrypted under one key string decrypts only under
 * that same string. Malformed input surfaces as an exception from the Cipher or Base64 calls.
 */
package com.weltetia.common.entity;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES（DESede/ECB/PKCS5Padding）加解密：密文为 Base64 文本。密钥取 UTF-8 字节的前 24 位，不足补 0。
 * key 为聚合接口数据（enc == 1）的默认密钥，服务端须用同一密钥加密。
 */
public class DesCommonUtils {

    public static final String key = "REPLACE_WITH_24BYTE_KEY!";

    private static SecretKeySpec toKey(String desKey) throws Exception {
        // A key whose UTF-8 form runs to 30 bytes keeps its first 24. Multi-byte characters count
        // by bytes, not characters.
        return new SecretKeySpec(Arrays.copyOf(desKey.getBytes("UTF-8"), 24), "DESede");
    }

    public static String encryptThreeDESECB(String data, String desKey) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, toKey(desKey));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decryptThreeDESECB(String data, String desKey) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, toKey(desKey));
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
    }
}
