/*
 * A lazily created singleton gives access to release and releaseMemory, while encode is static and
 * needs no instance.
 */
package com.weltetia.common.account;

import android.util.Base64;

import com.weltetia.app.util.image.ImageCacheUtil;
import com.weltetia.jdsdk.utils.cache.GlobalImageCache;

/**
 * 故事页的图片帮手：上传头像时把图片字节编码成文本，看完大图时放掉它的缓存，内存不足时清掉已解码图片的缓存。
 */
public class AccountAdapter {
    private static AccountAdapter instance;

    /**
     * Synchronized so that two threads calling it first at the same moment cannot each build their
     * own instance.
     */
    public static synchronized AccountAdapter getInstance() {
        if (instance == null) {
            instance = new AccountAdapter();
        }
        return instance;
    }

    /** 图片字节的 Base64 文本（不换行） */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** 从全局图片缓存中去掉这张图 */
    public void release(GlobalImageCache.BitmapDigest digest) {
        GlobalImageCache.getLruBitmapCache().remove(digest);
    }

    /**
     * Unlike release, this takes no single image and goes through ImageCacheUtil instead of the
     * LRU bitmap cache.
     */
    public void releaseMemory() {
        ImageCacheUtil.clear();
    }
}
