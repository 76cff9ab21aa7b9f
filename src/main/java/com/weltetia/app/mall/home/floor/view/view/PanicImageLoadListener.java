/*
 * Routes image-load results for one text view of a MallFloor_Panic floor. Failure and cancellation
 * reset the text through resetText. Completion hands the bitmap to the static applyBitmap.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * @Description 限时抢购图片加载监听器
 */
final class PanicImageLoadListener implements JDImageLoadingListener {
    final MallFloor_Panic panic;
    final TextView textView;

    PanicImageLoadListener(MallFloor_Panic panic, TextView textView) {
        this.panic = panic;
        this.textView = textView;
    }

    @Override
    public final void onLoadingStarted(String url, View view) {

    }

    @Override
    public final void onLoadingFailed(String url, View view, JDFailReason failReason) {
        panic.resetText(textView);
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap loadedImage) {
        // The bitmap is passed on even when it is null. Unlike the failure path, completion never
        // calls resetText here.
        MallFloor_Panic.applyBitmap(panic, textView, loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
        panic.resetText(textView);
    }
}
