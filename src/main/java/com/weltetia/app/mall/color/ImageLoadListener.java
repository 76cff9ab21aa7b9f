/*
 * Receives each loaded product image while frame processing runs and keeps at most three results
 * in the activity. Bitmaps, models and ids are held in parallel lists, so removing index 0 from
 * the bitmap and model lists keeps them paired, and the id is removed by value. When processing is
 * off, the finished bitmap is recycled and nothing is stored. A failed load is reported with the
 * task's image path.
 */
package com.weltetia.app.mall.color;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.entity.JDColorProductModel;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

/**
 * 用于从网络加载图片
 */
final class ImageLoadListener extends JDSimpleImageLoadingListener {
    final ImageLoadTask task;

    ImageLoadListener(ImageLoadTask imageLoadTask) {
        this.task = imageLoadTask;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (!task.activity.cameraView.isFrameProcessingEnabled()) {
            if (bitmap != null) {
                bitmap.recycle();
                return;
            }
            return;
        }
        // The delayed message 0, sent after 2000 ms, is only scheduled when a result arrives and
        // the list is empty.
        if (task.activity.colorBitmaps.size() == 0) {
            task.activity.mHandler.sendEmptyMessageDelayed(0, 2000L);
        }
        synchronized (task.activity.colorBitmaps) {
            // keep at most three recent results, dropping the oldest one
            if (task.activity.colorBitmaps.size() >= 3) {
                Bitmap oldest = task.activity.colorBitmaps.get(0);
                task.activity.colorBitmaps.remove(0);
                // With three entries held, adding a fourth evicts entry 0 from all three lists, so
                // the size stays at three.
                JDColorProductModel removed = task.activity.colorModels.remove(0);
                task.activity.colorIds.remove(removed.getId());
                if (oldest != null) {
                    oldest.recycle();
                }
            }
            task.activity.colorIds.add(task.model.getId());
            task.activity.colorModels.add(task.model);
            task.activity.colorBitmaps.add(bitmap);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason reason) {
        ExceptionReporter.reportBitmapException(task.imagePath, reason, CameraActivity.class.getSimpleName());
    }
}
