package com.weltetia.jdexreport.common.utils;

/**
 * 缓存条目的文本格式（"k=v&&k2=v2"）与数字解析。
 */
public class ParseUtils {
    public static final String ENTRY_SEPARATOR = "&&";
    public static final String KEY_VALUE_SEPARATOR = "=";

    /**
     * defaultValue for text that is empty or no number.
     */
    public static long parseLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
