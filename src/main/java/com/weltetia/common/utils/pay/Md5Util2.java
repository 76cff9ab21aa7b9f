/*
 * Hashes a string with MD5 and returns the digest as lowercase hex. md5 encodes the text with the
 * given charset, or with the default one when the charset is null or empty. bytesToHex then turns
 * each digest byte into two characters through byteToHex and HEX_DIGITS.
 */
package com.weltetia.common.utils.pay;

import java.security.MessageDigest;

public class Md5Util2
{
    
    
    /**
     * Index 0 to 15 maps to the hex character for that nibble value.
     */
    private static final String[] HEX_DIGITS =
            {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c",
                    "d", "e", "f"};
                    
    // 返回形式为数字跟字符串
    private static String bytesToHex(byte[] bytes)
    {
        
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            // Each byte adds exactly two characters, so the 16-byte MD5 digest gives a
            // 32-character string.
            buf.append(byteToHex(bytes[i]));
        }
        return buf.toString();
    }
    
    private static String byteToHex(byte b)
    {
        
        int ret = b;
        // Java bytes are signed, and adding 256 maps -128..-1 onto 128..255; for example, byte -1
        // becomes 255.
        if (ret < 0)
        {
            ret += 256;
        }
        // High nibble, then low nibble: 171 gives m = 10 and n = 11, which produces "ab".
        int m = ret / 16;
        int n = ret % 16;
        return HEX_DIGITS[m] + HEX_DIGITS[n];
    }
    
    /*
     * number 是要加密的字符串 charset 所要加密字符串的字符集
     */
    public static String md5(String number, String charset)
    {
        
        String resultString = null;
        
        try
        {
            resultString = new String(number);
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (null == charset || "".equals(charset))
            {
                // The default charset is used here, so the hash of non-ASCII text can differ
                // between devices.
                resultString = bytesToHex(md.digest(resultString.getBytes()));
            }
            else
            {
                resultString =
                        bytesToHex(md.digest(resultString.getBytes(charset)));
            }
        }
        catch (Exception e)
        {
            resultString = null;
        }
        // If hashing throws, null comes back instead of the input. A null input
        // returns null.
        return resultString;
    }
    
    
    
}
