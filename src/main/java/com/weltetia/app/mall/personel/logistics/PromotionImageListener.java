/*
 * Receives the loaded promotion bitmap and sizes the banner image to the display width, keeping
 * the bitmap's aspect ratio; a null bitmap leaves the image view unchanged.
 */
package com.weltetia.app.mall.personel.logistics;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

final class PromotionImageListener extends JDSimpleImageLoadingListener {
    final PromotionBannerRunnable parent;

    PromotionImageListener(PromotionBannerRunnable promotionBannerRunnable) {
        this.parent = promotionBannerRunnable;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // Stretch the banner to screen width, keeping the image's aspect ratio
            int width2 = this.parent.orderDetail.getThisActivity().getWindowManager().getDefaultDisplay().getWidth();
            // Multiplying before dividing keeps precision in integer math: a 750x300 bitmap on a
            // 1080-wide display gives 1080*300/750 = 432 pixels high.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width2, (height * width2) / width);
            this.parent.orderDetail.jingdouImage.setLayoutParams(layoutParams);
            this.parent.orderDetail.jingdouImage.setImageBitmap(bitmap);
        }
    }
}
