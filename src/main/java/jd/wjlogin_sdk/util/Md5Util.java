/*
 * Produces lowercase hex MD5 digests of strings, either as the full 32 characters or as the middle
 * 16 characters. Both methods return an empty string if MD5 is unavailable.
 */
package jd.wjlogin_sdk.util;

import java.security.MessageDigest;

public final class Md5Util {
    public static String md5Hex(String str) {
        MessageDigest d;
        try {
            d = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Each char is cast to a byte, keeping only its low 8 bits, so characters above 0xFF hash
        // differently than their UTF-8 encoding would.
        char[] chars = str.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        byte[] md = d.digest(bytes);
        StringBuffer sb = new StringBuffer();
        for (int i2 = 0; i2 < md.length; i2++) {
            int number = md[i2] & 0xFF;
            // Padding values below 16 with a zero makes every byte contribute exactly two hex
            // characters, for 32 characters in total.
            if (number < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(number));
        }
        return sb.toString();
    }

    public static String md5Hex16(String str) {
        MessageDigest d;
        try {
            d = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] chars = str.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        byte[] md = d.digest(bytes);
        StringBuffer sb = new StringBuffer();
        for (int i2 = 0; i2 < md.length; i2++) {
            int number = md[i2] & 0xFF;
            if (number < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(number));
        }
        // Keeps characters 8 to 23, i.e. the hex of digest bytes 4 through 11.
        return sb.toString().substring(8, 24);
    }
}
