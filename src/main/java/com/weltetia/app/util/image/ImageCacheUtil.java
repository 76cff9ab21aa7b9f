/*
 * Empties Fresco's in-memory image caches; entries in the disk cache stay where they are.
 */
package com.weltetia.app.util.image;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 图片的内存缓存：列表页进出前后台时清掉，交给 Fresco 的图片管线。
 */
public class ImageCacheUtil {

    /** 清空已解码图片的内存缓存（应用启动时已初始化 Fresco） */
    public static void clear() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }
}
