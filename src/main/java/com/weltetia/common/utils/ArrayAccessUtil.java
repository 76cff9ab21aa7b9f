/*
 * Returns the element at index, or the caller's default for a null or empty array or an
 * out-of-range index, instead of throwing.
 */
package com.weltetia.common.utils;

public final class ArrayAccessUtil {
    public static Object getArrayItem(Object[] array, int index, Object defaultValue) {
        Object obj;
        if (array == null || array.length <= 0 || index < 0 || index > array.length - 1) {
            return defaultValue;
        }
        try {
            obj = array[index];
        } catch (Exception e) {
            obj = defaultValue;
        }
        return obj;
    }
}
