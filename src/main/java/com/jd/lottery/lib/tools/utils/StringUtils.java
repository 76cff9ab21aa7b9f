package com.jd.lottery.lib.tools.utils;

import com.jd.lottery.lib.constants.LotteryType;

import java.util.regex.Pattern;

/** Text helpers of the lottery: empty checks, safe text, masked numbers, joined type codes. */
public class StringUtils {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private StringUtils() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text.trim()).matches();
	}

	/** The text trimmed, "" for null. */
	public static String makeSafe(String text) {
		return text == null ? "" : text.trim();
	}

	/** An id card number with all but its first 4 and last 4 characters hidden. */
	public static String idCardNumber2Safe4Show(String idCard) {
		return mask(idCard, 4, 4);
	}

	/** A phone number with its middle 4 digits hidden: 138****5678. */
	public static String phoneNum2Safe4Show(String phone) {
		return mask(phone, 3, 4);
	}

	private static String mask(String text, int head, int tail) {
		if (text == null || text.length() <= head + tail) {
			return makeSafe(text);
		}
		StringBuilder builder = new StringBuilder(text.substring(0, head));
		for (int i = head; i < text.length() - tail; i++) {
			builder.append('*');
		}
		return builder.append(text.substring(text.length() - tail)).toString();
	}

	/** The types' server codes joined by separator: "1,4,2". */
	public static String joinLotteryTypes(LotteryType[] types, String separator) {
		StringBuilder builder = new StringBuilder();
		for (LotteryType type : types) {
			if (builder.length() > 0) {
				builder.append(separator);
			}
			builder.append(type.getValue());
		}
		return builder.toString();
	}
}
