/*
 * Reports the end of a carousel page's image load to the owning adapter's end-loading listener.
 * Only a completed load does anything; the start, failure and cancel callbacks are empty.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class CarouselImageLoadingListener implements JDImageLoadingListener {
    final CarouseFigureImagePagerWithEndLoadingAdapter adapter;

    CarouselImageLoadingListener(CarouseFigureImagePagerWithEndLoadingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUrl, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUrl, View view, JDFailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
        if(adapter.endLoadingListener != null) {
            // The loaded view's id is turned into the reported position by the adapter's
            // getRealIndex. It is read only when a listener is registered.
            int position = adapter.getRealIndex(view.getId());
            adapter.endLoadingListener.onPagerEndLoading(position);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUrl, View view) {

    }
}
