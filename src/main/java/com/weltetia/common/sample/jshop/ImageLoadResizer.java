/*
 * Image loading callback for the license screen. Once a bitmap arrives, it resizes the target view
 * to the screen width minus 10 dp on each side and keeps the bitmap's aspect ratio; start, failure
 * and cancel do nothing.
 */
package com.weltetia.common.sample.jshop;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 加载图片后重置大小
 */
final class ImageLoadResizer implements JDImageLoadingListener {
    ImageLoadResizer(JshopLicenseActivity a) { activity = a; }
    final JshopLicenseActivity activity;

    @Override
    public final void onLoadingStarted(String s, View view) {
    }

    @Override
    public final void onLoadingFailed(String s, View view, JDFailReason reason) {
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The view given to the loader is cast to a SimpleDraweeView to reach its layout params.
        final SimpleDraweeView img = (SimpleDraweeView)view;
        final float picWidth = bitmap.getWidth();
        final float picHeight = bitmap.getHeight();

        final float width = DPIUtil.getWidth() - 2 * DPIUtil.dip2px(10);

        final ViewGroup.LayoutParams param = img.getLayoutParams();

        param.width = (int) width;
        // Height scales with the bitmap ratio: a 400x300 bitmap on a 1080-pixel screen where 10 dp
        // is 30 px gives width 1020 and height 765.
        param.height = (int) (width / picWidth * picHeight);

        img.setLayoutParams(param);
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
    }
}
