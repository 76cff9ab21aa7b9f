/*
 * Turns text into an int or fills in a default for empty text.
 */
package com.weltetia.common.utils;

/**
 * 文本转数字，空文本的默认值
 */
public class LangUtils {

    /**
     * text 的整数值；为空或不是整数时返回 defaultValue
     */
    public static int tryParseInteger(String text, int defaultValue) {
        try {
            // trim lets " 42 " parse as 42; null text, "4.2" or a value beyond int range throws,
            // and the catch returns defaultValue.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * text 为空时返回 defaultValue
     */
    public static String getString(String text, String defaultValue) {
        // Only null or zero length counts as empty; "  " is returned as is.
        return text == null || text.length() == 0 ? defaultValue : text;
    }
}
