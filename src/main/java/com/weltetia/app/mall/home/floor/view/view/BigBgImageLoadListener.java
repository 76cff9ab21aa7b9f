/*
 * Relays loading events for a floor's large background image back to that floor. Start marks the
 * floor created, failure hides it, and cancellation is forwarded. Completion sets the bitmap and
 * may then bind the element.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.entity.HomeFloorNewElement;

/**
 * @Description 大背景图加载监听器
 */
final class BigBgImageLoadListener implements JDImageLoadingListener {
    final MallUseBigBgFloor floor;
    final HomeFloorNewElement element;
    BigBgImageLoadListener(MallUseBigBgFloor floor, HomeFloorNewElement element) {
        this.floor = floor;
        this.element = element;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        floor.onFloorCreated();
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        floor.onFloorHidden();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap is set even when it is null. The element is bound only after a non-null
        // bitmap, so an empty result leaves it unbound here.
        floor.setBackgroundBitmap(loadedImage);
        if (loadedImage != null) {
            floor.bindElement(floor, element);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        floor.onLoadCancelled();
    }
}
