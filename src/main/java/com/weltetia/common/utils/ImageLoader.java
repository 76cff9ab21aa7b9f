/*
 * Runs one image load as an ImageTask. It registers the task with ImageTaskManager, calls the
 * listener's onStart, and has JDImageUtils.loadImage fetch the bitmap with no view. Each of the
 * failure, completion and cancellation callbacks first removes the task from the manager. A task
 * marked cancelled in the meantime then gets no onError or onSuccess.
 */
package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.task.ImageTask;
import com.weltetia.common.utils.task.ImageTaskManager;

/**
 * 旧的图片加载入口：把一次加载包成 ImageTask 交给 ImageTaskManager，图片经 JDImageUtils 取得
 */
public class ImageLoader {

    public static ImageTask load(final String url, ImageDisplayOptions options, final ImageTask.Listener listener) {
        final ImageTask task = new ImageTask(url);
        ImageTaskManager.getInstance().add(task);
        listener.onStart(task);
        JDImageUtils.loadImage(url, options, new JDImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                // finish comes before the cancelled check, so a cancelled task still leaves the
                // manager.
                ImageTaskManager.getInstance().finish(task);
                if (!task.isCancelled()) {
                    listener.onError(task);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ImageTaskManager.getInstance().finish(task);
                if (!task.isCancelled()) {
                    // The disk cache file is looked up again by URL, so it is null when the image
                    // is not in the main disk cache.
                    task.setResult(loadedImage, JDImageUtils.getImageDiskCacheFile(url));
                    listener.onSuccess(task);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // Cancellation only unregisters the task; the listener is not told.
                ImageTaskManager.getInstance().finish(task);
            }
        });
        return task;
    }
}
