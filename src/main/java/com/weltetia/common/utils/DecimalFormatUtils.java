/*
 * Formats a double as text with a DecimalFormat pattern, using two fixed decimals by default.
 */
package com.weltetia.common.utils;

import java.text.DecimalFormat;

/**
 * 数字格式化：默认保留两位小数（金额），也可给出 DecimalFormat 的格式（如 "#" 取整）
 */
public class DecimalFormatUtils {

    /**
     * "0.00" always prints two decimals; for example, 3.5 becomes "3.50".
     */
    public static final String PATTERN_PRICE = "0.00";

    public static String format(double value) {
        return format(value, PATTERN_PRICE);
    }

    public static String format(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}
