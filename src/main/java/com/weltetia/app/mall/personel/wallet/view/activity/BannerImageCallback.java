package com.weltetia.app.mall.personel.wallet.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/** The wallet banner's image: once loaded, the banner takes the image's height at its own width. */
final class BannerImageCallback extends JDSimpleImageLoadingListener {
    final WalletActivity activity;

    BannerImageCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, final View view, final Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        if (bitmap == null || bitmap.getWidth() == 0) {
            return;
        }
        activity.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = view.getWidth() * bitmap.getHeight() / bitmap.getWidth();
                view.setLayoutParams(params);
            }
        });
    }
}
