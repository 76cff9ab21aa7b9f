/*
 * Image loading listener for the share image. A loaded bitmap is stored in the activity's
 * shareLogo, while a failure only writes a debug log and leaves shareLogo unchanged.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.corelib.utils.Log;

class ShareImageLoadingListener implements JDImageLoadingListener {
    final CompleteOrderActivity activity;

    ShareImageLoadingListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        if (Log.D) {
            Log.w(activity.TAG, "分享图片下载失败");
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // shareLogo is overwritten on each completed load, so the last image to finish is the one
        // kept.
        activity.shareLogo = loadedImage;
        if (Log.D) {
            Log.d(activity.TAG, "分享图片下载完成");
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
