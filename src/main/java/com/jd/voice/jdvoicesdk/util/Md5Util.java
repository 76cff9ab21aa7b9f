/*
 * Computes an MD5 digest of a string and renders it as 32 uppercase hex characters.
 */
package com.jd.voice.jdvoicesdk.util;

import java.security.MessageDigest;

public class Md5Util {

    private static final String TAG = Md5Util.class.getSimpleName();

    /**
     * Indexed by a nibble value from 0 to 15 to give its uppercase hex digit.
     */
    private final static char[] bcdLookup = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F' };

    /**
     * MD5 of the string's chars (each truncated to a byte) as uppercase hex, or null on failure.
     */
    public static String md5Hex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            char[] charArray = str.toCharArray();
            byte[] byteArray = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) {
                byteArray[i] = (byte) charArray[i];
            }
            byte[] md5Bytes = md.digest(byteArray);
            StringBuffer hexValue = new StringBuffer(md5Bytes.length * 2);

            for (int i = 0; i < md5Bytes.length; i++) {
                // The byte is sign-extended when widened to int, so the mask drops the extra high
                // bits. For byte 0xA3 (-93), 0xFFFFFFA3 >>> 4 & 0xf is 0xA, giving 'A', and the
                // low nibble 3 then gives '3'.
                int highVal = ((int) md5Bytes[i] >>> 4) & 0xf;
                hexValue.append(bcdLookup[highVal]);
                hexValue.append(bcdLookup[md5Bytes[i] & 0xf]);
            }
            return hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
