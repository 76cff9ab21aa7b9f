package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class ShopHorizontalImageListener implements JDImageLoadingListener {
    final BabelShopHorizontalView.ShopPagerAdapter holder;

    ShopHorizontalImageListener(BabelShopHorizontalView.ShopPagerAdapter shopHorizontalHolder) {
        this.holder = shopHorizontalHolder;
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingStarted(String s, View view) {
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingFailed(String s, View view, JDFailReason failReason) {
        // A failed image gives up its space. The view acted on is the one the loader passes in,
        // not a holder field.
        view.setVisibility(View.GONE);
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // This restores a view hidden by an earlier failure.
        view.setVisibility(View.VISIBLE);
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingCancelled(String s, View view) {
    }
}
