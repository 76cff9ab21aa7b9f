/*
 * Checks entered phone numbers, e-mail addresses and names against precompiled regular
 * expressions, and turns free text into digits or numbers. Every method accepts null and answers
 * false, an empty string or 0 instead of throwing.
 */
package com.weltetia.jdsdk.utils;

import java.util.regex.Pattern;

/**
 * 输入文字的校验与转换。
 */
public class JdStringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * Area code is 0 plus 2–3 digits, then an optional dash, a 7–8 digit number and an optional
     * dash with a 1–6 digit extension. "010-12345678-123" matches, and so does "01012345678"
     * because the dash is optional.
     */
    private static final Pattern FIXED_LINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern USERNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9 ·._-]+$");

    /**
     * 11 位手机号：1 开头。
     */
    public static boolean checkPhoneNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 手机号或固定电话（区号可带 "-"，可带分机号）。
     */
    public static boolean checkPhone(String phone) {
        return phone != null && (MOBILE.matcher(phone).matches() || FIXED_LINE.matcher(phone).matches());
    }

    /**
     * 带后缀（域名）的邮箱地址。
     */
    public static boolean checkEmailWithSuffix(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 姓名只含汉字、字母、数字、空格和 · . _ -。
     */
    public static boolean checkUsername(String name) {
        return name != null && USERNAME.matcher(name).matches();
    }

    /**
     * 只留数字，并去掉 "86" 国家码，如 "+86 138-0013-8000" 得到 "13800138000"。
     */
    public static String getPhoneNumber(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        String number = digits.toString();
        // Only a 13-digit string starting with 86 is cut, meaning country code plus 11 digits.
        // "8613800138000" becomes "13800138000", while a 12-digit number starting with 86 is kept
        // whole.
        if (number.length() == 13 && number.startsWith("86")) {
            number = number.substring(2);
        }
        return number;
    }

    /**
     * 0 for text that is not a number.
     */
    public static double string2Double(String text) {
        try {
            // trim allows surrounding spaces, so " 12.5 " gives 12.5.
            return text == null ? 0d : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Text with a decimal point such as "3.0" fails Long.parseLong and so gives 0.
     */
    public static long string2Long(String text) {
        try {
            return text == null ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
