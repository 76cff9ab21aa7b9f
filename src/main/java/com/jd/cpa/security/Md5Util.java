/*
 * Returns the lowercase 32-character hex MD5 of the key's default-charset bytes, or null when
 * hashing throws, for example on a null key.
 */
package com.jd.cpa.security;

import java.security.MessageDigest;

public final class Md5Util {

	public static String md5(String key) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String md5 = null;

		try {
			byte[] btInput = key.getBytes();
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得摘要
			byte[] md = mdInst.digest();
			// 把摘要转换成十六进制的字符串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The & 0xf after >>> drops the sign extension of negative bytes; for example 0xAB
				// (-85) yields 'a' then 'b'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			md5 = new String(str);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return md5;
	}
}
