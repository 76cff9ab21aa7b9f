/*
 * Image-load callback for a push notification with a picture: a loaded bitmap is shown in the long
 * notification through NotificationHelper, while a failed load falls back to the long notification
 * without an image, and index is passed through in both cases.
 */
package com.weltetia.app.mall.messagecenter.push;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class PushImageLoadListener implements JDImageLoadingListener {
    final NotificationMessageSummary summary;
    final int index;

    PushImageLoadListener(NotificationMessageSummary summary, int index) {
        this.summary = summary;
        this.index = index;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // Exceptions from showing the notification are caught and printed here, so none of them
        // propagates back into the image loader's callback.
        try {
            // 获取图片失败，默认显示长通知
            NotificationHelper.showNotification(summary, true, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completed load with a null bitmap shows the plain long notification, as does a
        // cancelled load.
        if (loadedImage != null) {
            try {
                // 获取图片成功，显示带图片的长通知
                NotificationHelper.showNotification(summary, true, loadedImage, index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onLoadingFailed(imageUri, view, null);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // failReason is null here; onLoadingFailed does not read it.
        onLoadingFailed(imageUri, view, null);
    }
}
