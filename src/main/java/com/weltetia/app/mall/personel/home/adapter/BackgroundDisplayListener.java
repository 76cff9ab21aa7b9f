/*
 * Records the background URL on the adapter once its image has finished loading.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 背景图显示成功后记下地址，同一地址不再重复加载
 */
final class BackgroundDisplayListener extends JDSimpleImageLoadingListener {

    final PersonalHomeAdapter adapter;
    final String url;

    BackgroundDisplayListener(PersonalHomeAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap loadedImage) {
        // The stored value is the URL this listener was built with, not imageUri. Only a completed
        // load writes it, so a failed load leaves the previous URL in place.
        adapter.lastBackgroundUrl = url;
    }
}
