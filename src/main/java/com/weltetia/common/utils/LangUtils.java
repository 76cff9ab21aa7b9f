package com.weltetia.common.utils;

/**
 * 文本转数字
 */
public class LangUtils {

    /**
     * text 的整数值；为空或不是整数时返回 defaultValue
     */
    public static int tryParseInteger(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
