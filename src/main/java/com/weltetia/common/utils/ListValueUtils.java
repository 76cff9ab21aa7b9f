/*
 * Reads an array element with a fallback for a null array or a bad index.
 */
package com.weltetia.common.utils;

/**
 * 数组取值：下标越界或数组为空时给出调用方指定的缺省值。
 */
public final class ListValueUtils {

    private ListValueUtils() {
    }

    public static <T> T getOrDefault(T[] values, int index, T fallback) {
        // With a length of 3, indices 0 to 2 are read; -1 or 3 gives fallback.
        if (values == null || index < 0 || index >= values.length) {
            return fallback;
        }
        return values[index];
    }
}
