/*
 * Orders byte arrays by length, shortest first, so ByteArrayPool can binary-search its size-sorted
 * list.
 */
package com.android.volley.toolbox;

import java.util.Comparator;

/**
 * buffer大小比较
 */
final class BufferComparator implements Comparator<byte[]> {
    @Override
    public int compare(byte[] leftArray, byte[] rightArray) {
        return leftArray.length - rightArray.length;
    }
}
