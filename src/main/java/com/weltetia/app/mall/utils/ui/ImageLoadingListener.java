/*
 * Image load listener for one fragment. It only logs when a load starts or fails, switches the
 * fragment's state with flags (true, false, false) when a load completes, and ignores
 * cancellation.
 */
package com.weltetia.app.mall.utils.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.corelib.utils.Log;

class ImageLoadingListener implements JDImageLoadingListener {
    final ImageActivity.ImageFragment fragment;

    ImageLoadingListener(ImageActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String url, View view) {
        /**
         * 声明图片开始加载-----检测
         */
        Log.e("ImageActivity", "图片加载开始");
    }

    @Override
    public void onLoadingFailed(String url, View view, JDFailReason failReason) {
        /**
         * 声明图片加载失败-----检测
         */
        Log.e("ImageActivity", "图片加载失败" + url + "     reason    " + (failReason == null ? "" : failReason.toString()));
    }

    @Override
    public void onLoadingComplete(final String url, View view, Bitmap bitmap) {
        /**
         * 声明图片加载完毕-----检测
         */
        fragment.switchState(true, false, false);
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
    }
}
