/*
 * Encrypts strings with DES in ECB mode and PKCS5 padding into Base64 text, and reverses that. The
 * key comes from the bytes of keysource in the platform's default charset. Both cipher methods
 * print any exception and return null. The masking helpers hide the middle of phone numbers,
 * e-mail addresses and names for display, and return "" for null or empty input.
 */
package com.weltetia.common.jdtravel.util;

import android.text.TextUtils;

import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.JdStringUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class SecureUtils
{
    public static final String decrypt(String plain, String keysource)
    {
        String result = null;
        try
        {
            // plain here is Base64 text as produced by encrypt. The decrypted bytes are read back
            // as UTF-8, matching encrypt.
            byte[] br = Base64.decode(plain);
            byte[] kbt = keysource.getBytes();

            SecureRandom random = new SecureRandom();
            // DESKeySpec uses the first eight bytes of the key and throws InvalidKeyException when
            // there are fewer; the catch turns that into a null result. Key strings that agree in
            // those eight bytes act as the same key.
            DESKeySpec deskey = new DESKeySpec(kbt);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey secretkey = factory.generateSecret(deskey);

            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretkey, random);
            byte[] dr = cipher.doFinal(br);
            result = new String(dr, "utf-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static final String encrypt(String plain, String keysource)
    {
        String result = null;
        try
        {
            // Encrypting an empty string still yields one padded 8-byte block, so a successful
            // result is never empty. A null plain or keysource throws and gives null.
            byte[] br = plain.getBytes("utf-8");
            byte[] kbt = keysource.getBytes();

            SecureRandom random = new SecureRandom();
            DESKeySpec deskey = new DESKeySpec(kbt);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey secretkey = factory.generateSecret(deskey);

            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretkey, random);
            byte[] cr = cipher.doFinal(br);

            
            result = Base64.encodeBytes(cr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * 手机号码中间四位隐藏
     * @param num
     */
    public static String maskPhone(String num) {
        String result = "";
        if (TextUtils.isEmpty(num) == false) {
            // Each digit with three digits directly before it and four directly after is replaced,
            // so "12345678901" becomes "123****8901". Shorter numbers, or ones broken up by other
            // characters, have fewer or no digits masked.
            result = num.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
        }
        return result;
    }
    
    /**
     * 邮箱只保留第一个字符和"@"及其后面的部分,中间用"*"隐藏
     * @param email
     */
    public static String maskEmail(String email) {
        String result = "";
        if (TextUtils.isEmpty(email) == false) {
            if (JdStringUtils.checkEmailWithSuffix(email)) {
                String prefix = email.substring(0, 1);
                int pos = email.indexOf('@');
                String center = email.substring(1, pos);
                String last = email.substring(pos, email.length());
                StringBuilder str = new StringBuilder();
                for (int i = 0; i < center.length(); i++) {
                    str.append("*");
                }
                result = prefix + str.toString() + last;
            } else {
                result = email;
            }
        }
        return result;
    }

    /**
     * 姓名等字符串只保留首尾字符,中间用"*"隐藏
     * @param name
     */
    public static String maskString(String name) {
        String result = "";
        if (TextUtils.isEmpty(name) == false) {
            // Each word character with a word character on both sides is masked, so "abcd" becomes
            // "a**d" and a two-character string is unchanged. Java's \w covers only ASCII letters,
            // digits and underscore here, so other characters are neither masked nor counted as
            // neighbours. A space splits the string into words masked separately.
            result = name.replaceAll("(?<=\\w{1})\\w(?=\\w{1})", "*");
        }
        return result;
    }
}
