package com.weltetia.common.channel.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Image listener for the country flag of a global-buy product. Only a failed load changes
 * anything.
 */
final class ProductGlobalBuyImageListener implements JDImageLoadingListener {
    /**
     * Field holder.
     */
    final ProductGlobalBuyHolder holder;

    /**
     * Constructor for ProductGlobalBuyImageListener.
     *
     * @param holder ProductGlobalBuyHolder
     */
    ProductGlobalBuyImageListener(ProductGlobalBuyHolder holder) {
        this.holder = holder;
    }

    /**
     * onLoadingStarted method.
     *
     * @param imageUri String
     * @param view     View
     */
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * onLoadingFailed method.
     *
     * @param imageUri   String
     * @param view       View
     * @param failReason JDFailReason
     */
    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // Hides the flag when its image cannot load. Cancelled, started and completed loads leave
        // it as it is.
        holder.countryFlag.setVisibility(View.GONE);
    }

    /**
     * onLoadingComplete method.
     *
     * @param imageUri String
     * @param view     View
     * @param bitmap   Bitmap
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }

    /**
     * onLoadingCancelled method.
     *
     * @param imageUri String
     * @param view     View
     */
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
