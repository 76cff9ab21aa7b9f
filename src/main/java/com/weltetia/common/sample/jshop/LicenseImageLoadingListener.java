/*
 * Resizes each loaded license image view to the screen width minus 10dp of padding on each side,
 * keeping the bitmap's aspect ratio. Only load completion does anything; start, failure and cancel
 * are empty.
 */
package com.weltetia.common.sample.jshop;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.jdsdk.utils.DPIUtil;

class LicenseImageLoadingListener implements JDImageLoadingListener {
    final JshopLicenseActivity activity;

    LicenseImageLoadingListener(JshopLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        SimpleDraweeView img = (SimpleDraweeView) view;
        float imgWidth = (float) bitmap.getWidth();
        float imgHeight = (float) bitmap.getHeight();
        int padding = (DPIUtil.dip2px(10));
        // Example: a 1080px screen where 10dp is 30px gives 1020px; a 510x300 bitmap then scales
        // by 2 to 1020x600.
        float screenWidth = (float) DPIUtil.getWidth() - (padding * 2);
        float scale = screenWidth / imgWidth;
        float scaleHeight = imgHeight * scale;
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        lp.width = (int) screenWidth;
        // The int casts drop fractional pixels rather than rounding them.
        lp.height = (int) scaleHeight;
        img.setLayoutParams(lp);

    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
