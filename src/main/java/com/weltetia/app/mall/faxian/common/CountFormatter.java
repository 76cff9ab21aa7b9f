/*
 * Converts count strings and ints to display text, capping values above 99999 at "99999+" and
 * falling back on invalid or non-positive input.
 */
package com.weltetia.app.mall.faxian.common;

import android.text.TextUtils;

/**
* 计数过大时，数字的显示转换
*/
public final class CountFormatter {

	/**
	 * 数字文本转成 int，空或不是数字时为 defaultValue
	 */
	public static int parseInt(String count, int defaultValue) {
		if (TextUtils.isEmpty(count)) {
			return defaultValue;
		}
		try {
			// Trims first, so " 42 " gives 42; any non-number gives defaultValue.
			return Integer.parseInt(count.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * The string form keeps the input text as is for 1..99999, so "00123" stays "00123"; above
	 * 99999 gives "99999+", and zero, negative, empty, null or unparsable input (including a
	 * padded " 12", since nothing is trimmed here) gives "0".
	 */
	public static String formatCount(String count, int maxCount, int integer) {
		String countFormat = count;
		boolean empty = TextUtils.isEmpty(count);
		try {
			if (!empty) {
				int countValue = Integer.parseInt(count);
				// 最大值的特殊处理
				if (countValue > 99999) {
					countFormat = "99999" + "+";
				} else if (countValue <= 0){
					countFormat = "0";
				}
			} else {
			    countFormat = "0";
			}
		} catch (NumberFormatException e) {
			countFormat = "0";
		}
		return countFormat;
	}


	/**
	 * The int form turns 150000 into "99999+" and 42 into "42", and returns the caller's fallback
	 * text for 0 or below.
	 */
	public static String formatCount(int count, int maxCount, String string) {
		String countFormat = string;
		// 最大值的特殊处理
		if (count > 99999) {
			countFormat = "99999" + "+";
		} else if (count > 0){
			countFormat = String.valueOf(count);
		}
		return countFormat;
	}

	
}
