/*
 * Recycles byte arrays within a total byte budget. Every pooled array sits in two lists at once:
 * one sorted by length, which getBuf scans for the smallest array that is long enough, and one in
 * return order, from which trimToSize drops the oldest entries. mCurrentSize is the sum of the
 * pooled lengths, and it is kept at or below mSizeLimit after every return.
 */
package com.android.volley.toolbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * byte数组池
 */
public final class ByteArrayPool {
    /**
     * 缓冲池的大小上限
     */
    private final int mSizeLimit;

    /**
     * 缓存池/最近用过的缓存
     */
    private List<byte[]> mBuffersByLastUse = new LinkedList<>();

    /**
     * buffer按大小排序
     */
    private List<byte[]> mBuffersBySize = new ArrayList<>(64);

    /**
     * 当前缓存总大小
     */
    private int mCurrentSize = 0;

    protected static final Comparator<byte[]> BUFFER_COMPARATOR = new BufferComparator();

    public ByteArrayPool(int sizeLimit) {
        mSizeLimit = sizeLimit;
    }

    /**
     * 查找有没有足够大的缓存
     *
     * @param len 需要缓存的大小
     * @return byte数组
     */
    public synchronized byte[] getBuf(int len) {
        // Scanning in ascending length picks the smallest fit. With pooled lengths 512 and 2048,
        // getBuf(1024) hands out the 2048 array, which can be longer than asked for. With no fit,
        // a new array of exactly len bytes is made, and the pool does not track it until it is
        // returned.
        for (int i = 0; i < mBuffersBySize.size(); i++) {
            byte[] buf = mBuffersBySize.get(i);
            if (buf.length >= len) {
                // treat things as LRU queue: mark it as used, so we don't reuse it soon
                mCurrentSize -= buf.length;
                mBuffersBySize.remove(i);
                mBuffersByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    /**
     * 缓存对象
     *
     * @param buf 需要缓存的对象
     */
    public synchronized void returnBuf(byte[] buf) {
        // Arrays longer than the whole limit are dropped instead of pooled, while one of exactly
        // mSizeLimit bytes is kept.
        if (buf == null || buf.length > mSizeLimit) {
            return;
        }
        mBuffersByLastUse.add(buf);
        //在集合中查找特定元素的位置
        int pos = Collections.binarySearch(mBuffersBySize, buf, BUFFER_COMPARATOR);
        if (pos < 0) {
            // A negative result encodes the insertion point as -(point)-1, so this recovers the
            // index that keeps the list sorted.
            pos = -pos - 1;
        }
        mBuffersBySize.add(pos, buf);
        mCurrentSize += buf.length;
        // trim to size (使缓存池总大小不超过sizeLimit)
        trimToSize();
    }

    /**
     * 当缓存超过大小限制时移除最早使用的缓存
     */
    private synchronized void trimToSize() {
        // With a limit of 4096, returning 2000 bytes while 3000 are pooled makes 5000, so the
        // older 3000-byte array is evicted. The newest array is at most mSizeLimit, so it always
        // survives.
        while (mCurrentSize > mSizeLimit) {
            byte[] buf = mBuffersByLastUse.remove(0);
            mBuffersBySize.remove(buf);
            mCurrentSize -= buf.length;
        }
    }

}
