/*
 * Keeps one process-wide LRU map from BitmapDigest keys to bitmaps, created on first request.
 * safeGet returns the cached bitmap or else stores the digest's own bitmap, and cleanMost shrinks
 * the cache when memory is tight.
 */
package com.weltetia.jdsdk.utils.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 全局图片内存缓存：按字节计算大小的 LRU 缓存，容量为可用内存的八分之一。
 */
public class GlobalImageCache {

    private static LruBitmapCache lruBitmapCache;

    public static synchronized LruBitmapCache getLruBitmapCache() {
        if (lruBitmapCache == null) {
            // Size is counted in bytes through sizeOf; with a 256 MB heap limit, the cache holds
            // up to 32 MB of bitmaps.
            lruBitmapCache = new LruBitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
        }
        return lruBitmapCache;
    }

    /**
     * 缓存中一张图片的键
     */
    public static class BitmapDigest {
        /**
         * BitmapDigest does not override equals or hashCode, so an entry is found only with the
         * very same digest instance that stored it.
         */
        final Bitmap bitmap;

        public BitmapDigest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public static class LruBitmapCache extends LruCache<BitmapDigest, Bitmap> {
        LruBitmapCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(BitmapDigest key, Bitmap value) {
            return value.getByteCount();
        }

        /**
         * 返回 digest 已缓存的图片；没有时把 digest 的图片（从 uri 加载所得）放入缓存并返回它。
         */
        public Bitmap safeGet(BitmapDigest digest, String uri) {
            Bitmap cached = get(digest);
            // On a miss, a digest with no bitmap returns null and leaves the cache unchanged.
            if (cached != null || digest.bitmap == null) {
                return cached;
            }
            put(digest, digest.bitmap);
            return digest.bitmap;
        }

        /**
         * 内存紧张时调用：只保留最近使用的四分之一容量。
         */
        public void cleanMost() {
            // With maxSize at 32 MB, least recently used entries are evicted until 8 MB remain;
            // maxSize itself is unchanged.
            trimToSize(maxSize() / 4);
        }
    }
}
