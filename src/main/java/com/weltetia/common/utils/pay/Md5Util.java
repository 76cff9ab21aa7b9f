/*
 * Computes the MD5 digest of a string and renders it as lowercase hexadecimal, two digits per
 * byte.
 */
package com.weltetia.common.utils.pay;

import java.security.MessageDigest;

public final class Md5Util
{
    private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    private static String toHexString(byte[] b)
    {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++)
        {
            // Java bytes are signed, so negatives are shifted into 0 to 255; e.g. byte -1 becomes
            // 255, giving d1 15 and d2 15, which appends "ff".
            int n = b[i];
            if (n < 0)
                n = 256 + n;
            int d1 = n / 16;
            int d2 = n % 16;
            resultSb.append(hexDigits[d1] + hexDigits[d2]);
        }
        return resultSb.toString();
    }

    public static String md5(String origin, String charsetname)
    {
        String resultString = null;
        try
        {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // An empty charset name encodes with the platform default charset; any other name must
            // be supported or the thrown exception ends in null.
            if ("".equals(charsetname))
                resultString = toHexString(md.digest(resultString.getBytes()));
            else
                resultString = toHexString(md.digest(resultString.getBytes(charsetname)));
        }
        catch (Exception ex)
        {
            // Null is returned for any failure, including a null origin, which makes the String
            // copy throw.
            resultString = null;
        }
        return resultString;
    }
}
