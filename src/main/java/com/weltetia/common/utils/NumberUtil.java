package com.weltetia.common.utils;

public final class NumberUtil {
    /**
     * Returns defaultValue for null, empty or non-numeric input, or for values outside the int range.
     */
    public static int parseIntSafe(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
