/*
 * Image-loading listener that logs start and failure under the ImageActivity tag. On success it
 * switches the fragment's state with the flags true, false, false. Cancellation is ignored.
 */
package com.weltetia.app.mall.utils.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.corelib.utils.Log;

final class ImageLoadingLogListener implements JDImageLoadingListener {
    final ImageActivity.ImageFragment fragment;

    ImageLoadingLogListener(ImageActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Log.e("ImageActivity", "图片加载开始");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                JDFailReason reason) {
        // A null reason is logged as an empty string instead of the text "null" that string
        // concatenation would produce.
        Log.e(
                "ImageActivity",
                "图片加载失败" + imageUri + "     reason    "
                        + ((reason == null) ? "" : reason.toString()));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.switchState(true, false, false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
