/*
 * Uses a loaded bitmap as the background of one text view in a linear floor and switches that text
 * to a given color. Start, failure and cancellation leave the text view untouched.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * @Description linear图片加载监听器
 */
final class LinearIconLoadListener implements JDImageLoadingListener {
    final MallFloor_LinearWithCenterIcon icon;
    final TextView textView;
    final int textColor;
    LinearIconLoadListener(MallFloor_LinearWithCenterIcon icon, TextView textView, int textColor) {
        this.icon = icon;
        this.textView = textView;
        this.textColor = textColor;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // The drawable is built with the floor's Resources, so the bitmap is scaled for the
            // display density. The color changes only together with the image, so text keeps its
            // old color when no image arrives.
            textView.setBackgroundDrawable(new BitmapDrawable(icon.getContext().getResources(), loadedImage));
            textView.setTextColor(textColor);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
