/*
 * String helpers that cut text to a length with a trailing ellipsis, read string resources through
 * the application context held by JdSdk, and check for empty text or a dotted-quad IP address.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.jdsdk.JdSdk;

public class StringUtil {

	public static final String EMPTY_STRING = "";
	/** 截取指定长度的文字，并加... **/
	public static String cutAppointedLengthText(int length, String txt) {
		String str = "";
		if (!TextUtils.isEmpty(txt)) {
			// Text is cut only when length is positive and shorter than the text: length 3 on
			// "abcdef" gives "abc...". A length of zero or less returns the text unchanged, and
			// null or empty text yields "".
			if (txt.length() > length && length > 0)
				str = txt.substring(0, length) + "...";
			else
				str = txt;
		}
		return str;
	}

	public static String getString(int resId) {
		return JdSdk.getInstance().getApplication().getApplicationContext().getString(resId);
	}

	public static String cutAppointedLengthText(int length, int resId) {
		// The resource is resolved first, then the same cutting rules as the text overload apply.
		return cutAppointedLengthText(length,JdSdk.getInstance().getApplication().getApplicationContext().getString(resId));
	}


	/**
	 * 判断是否是ip
	 * @param ip
	 * @return
	 */
	public static boolean isIp(String ip){
		ip = ip.trim();
		// Each part needs one to three digits and must parse to at most 255, so "256" is rejected. A
		// null argument throws at trim.
		if(ip.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
			String[] strs = ip.split("\\.");
			if(Integer.parseInt(strs[0]) <= 255){
				if(Integer.parseInt(strs[1]) <= 255){
					if(Integer.parseInt(strs[2]) <= 255){
						if(Integer.parseInt(strs[3]) <= 255){
							return true;
						}
					}
				}
			}
		}
		return false;
	}

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }
}
