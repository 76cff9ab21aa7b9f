/*
 * Marks the product list header as loaded, sets its text when present and starts loading the
 * header image when a URL is present. The load result goes to ProductListImageLoadingListener, and
 * empty or null values skip their step.
 */
package com.weltetia.app.mall.home;

import android.text.TextUtils;

import com.weltetia.common.utils.JDImageUtils;

class ProductListImageLoadRunnable implements Runnable {

    final FloorProductListActivity activity;

    ProductListImageLoadRunnable(FloorProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.headerLoaded = true;
        if (!TextUtils.isEmpty(activity.headerText)) {
            activity.headerTextView.setText(activity.headerText);
        }
        if (!TextUtils.isEmpty(activity.headerImageUrl)) {
            JDImageUtils.loadImage(activity.headerImageUrl, activity.headerImageView, new ProductListImageLoadingListener(this));
        }
    }
}
