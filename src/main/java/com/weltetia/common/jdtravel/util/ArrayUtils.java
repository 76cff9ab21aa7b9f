/*
 * Joins two arrays of the same element type into one.
 */
package com.weltetia.common.jdtravel.util;

import java.lang.reflect.Array;

public final class ArrayUtils
{
    @SuppressWarnings("unchecked")
    public static <T> T[] concat(T[] arr1, T[] arr2)
    {
        // A null arr1 returns arr2 as given, even when it is null. A null arr2 returns arr1
        // itself, not a copy. Otherwise the new array takes arr1's runtime component type, so [a,
        // b] and [c] give [a, b, c]. An arr2 element that this type cannot hold makes arraycopy
        // throw ArrayStoreException.
        if (arr1 != null)
        {
            if (arr2 == null)
            {
                arr2 = arr1;
            }
            else
            {
                Object obj = Array.newInstance(arr1.getClass()
                                .getComponentType(), arr1.length + arr2.length);
                System.arraycopy(arr1, 0, obj, 0, arr1.length);
                System.arraycopy(arr2, 0, obj, arr1.length, arr2.length);
                arr2 = (T[]) obj;
            }
        }
        return arr2;
    }
}
