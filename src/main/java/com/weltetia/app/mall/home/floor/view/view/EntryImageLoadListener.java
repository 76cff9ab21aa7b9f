/*
 * Handles a successful load of one entry image. It records the loaded URI in the view's tag under
 * image_last_url and reports to the carousel through loadEntryImageSuccess, with isImg1 telling
 * whether the first or the second image finished.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

class EntryImageLoadListener extends JDSimpleImageLoadingListener {
    final MallFloor_ScaleCarouseFigureView carousel;
    /**
     * Set at construction and passed through unchanged to loadEntryImageSuccess.
     */
    final boolean isImg1;

    EntryImageLoadListener(MallFloor_ScaleCarouseFigureView mallFloor_ScaleCarouseFigureView, boolean isImg1) {
        this.carousel = mallFloor_ScaleCarouseFigureView;
        this.isImg1 = isImg1;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        view.setTag(R.id.image_last_url, imageUri);
        carousel.loadEntryImageSuccess(isImg1);
    }
}
