/*
 * Holds one image load: the url fixed at construction, a cancel flag set by ImageTaskManager, and
 * the bitmap and disk file that setResult stores together, both null until then.
 */
package com.weltetia.common.utils.task;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 一次图片加载：地址、结果（图片及其磁盘缓存文件）和是否已被取消
 */
public class ImageTask {

    /**
     * 加载过程回调，都在主线程
     */
    public interface Listener {
        void onStart(ImageTask task);

        void onSuccess(ImageTask task);

        void onError(ImageTask task);
    }

    final String url;
    /**
     * ImageTaskManager writes this under its own lock, but isCancelled reads it without one, so
     * volatile makes the change visible across threads.
     */
    volatile boolean cancelled;
    Bitmap bitmap;
    File file;

    public ImageTask(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public File getFile() {
        return file;
    }

    public void setResult(Bitmap bitmap, File file) {
        this.bitmap = bitmap;
        this.file = file;
    }
}
