/*
 * Formats an 11-character number as three groups separated by spaces. Other lengths are returned
 * unchanged, and null becomes an empty string.
 */
package com.weltetia.common.phonecharge.settings;

/**
 * 充值号码的显示格式：11 位手机号按 3-4-4 分组（如 138 0013 8000），其余原样返回
 */
public final class PhoneChargeNumberFormatter {

    private PhoneChargeNumberFormatter() {
    }

    public static String formatNumber(String number) {
        // null maps to "" instead of throwing, so callers always get a string back.
        if (number == null) {
            return "";
        }
        // Only the length is checked, not whether the characters are digits, so any 11-character
        // string gets the two spaces.
        if (number.length() == 11) {
            return number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7, 11);
        }
        return number;
    }
}
