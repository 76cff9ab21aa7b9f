/*
 * Decodes hex text into bytes, two characters per byte with the high nibble first.
 */
package com.weltetia.common.utils;

/**
 * Description: 16进制String转Byte数组
 *
 */
public class HexStringUtil {
	
    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param s 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] toByteArray(String s){  
        // Integer division ignores a trailing character when the length is odd.
        byte[] ba = new byte[s.length() / 2];  
        for (int i = 0; i < ba.length; i++)  
        {  
            ba[i] = (byte) ((Character.digit(s.charAt(2*i), 16) << 4) | Character.digit(s.charAt(2*i+1), 16));  
        }  
        return ba;  
    } 

}
