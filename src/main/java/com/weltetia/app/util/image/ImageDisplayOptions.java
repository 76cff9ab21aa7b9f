/*
 * Subclass that adds setCacheable, which only forwards to cacheInMemory, and narrows the return
 * type of two inherited setters.
 */
package com.weltetia.app.util.image;

import android.graphics.drawable.Drawable;

/**
 * 旧图片加载器（common.utils.ImageLoader）的显示参数：在 JDDisplayImageOptions 之上可以关掉内存缓存
 */
public class ImageDisplayOptions extends JDDisplayImageOptions {

    /**
     * false 时解码出的大图不进内存缓存（磁盘缓存照旧，保存图片要用它）
     */
    public ImageDisplayOptions setCacheable(boolean cacheable) {
        cacheInMemory(cacheable);
        return this;
    }

    /**
     * Returning this subclass type keeps a chain such as
     * resetViewBeforeLoading(true).setCacheable(false) compiling.
     */
    @Override
    public ImageDisplayOptions resetViewBeforeLoading(boolean reset) {
        super.resetViewBeforeLoading(reset);
        return this;
    }

    @Override
    public ImageDisplayOptions showImageOnLoading(Drawable drawable) {
        super.showImageOnLoading(drawable);
        return this;
    }
}
