/*
 * Image loading for custom-layout elements: display hands a URL straight to an image view, while
 * load fetches a bitmap, rescales it to an exact pixel size and passes it to a callback.
 */
package com.weltetia.common.babel.view.view.freely.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 自定义组件的取图：显示到图片控件，或取到按给定宽高缩放的位图后交给回调
 */
public class ImageLoader {

    public interface Callback {
        void onLoaded(Bitmap bitmap);
    }

    public static void display(SimpleDraweeView imageView, String url) {
        JDImageUtils.displayImage(url, imageView);
    }

    /**
     * The callback fires only on a successful load with positive width and height. Failures and
     * cancellations call nothing, so callers keep whatever they showed before.
     */
    public static void load(String url, final int width, final int height, final Callback callback) {
        JDImageUtils.loadImage(url, new JDImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null && width > 0 && height > 0) {
                    // Scaling ignores the aspect ratio, with filtering on: for example, a 200x100
                    // bitmap requested at 40x40 is squeezed into a square.
                    callback.onLoaded(Bitmap.createScaledBitmap(loadedImage, width, height, true));
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }
}
