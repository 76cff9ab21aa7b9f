/*
 * Decrypts data in fixed-size chunks with an RSA public key given as Base64 X.509 text, using
 * PKCS#1 padding, and joins the decrypted chunks in order.
 */
package com.weltetia.common.hybrid.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 加密插件包的解密：服务端用私钥分块加密，这里用公钥（X.509，Base64）分块解密
 */
public class RSAUtils {

    public static byte[] decryptByPublicKey(byte[] data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // The chunk size is the modulus length in bytes: a 2048-bit key gives 256, so a 512-byte
        // input is decrypted as two chunks.
        int blockSize = ((RSAPublicKey) key).getModulus().bitLength() / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}
