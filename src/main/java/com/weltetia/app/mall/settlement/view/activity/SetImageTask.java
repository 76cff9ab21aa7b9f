/*
 * Sets the stored drawable resource id on the stored ImageView when run, so whoever runs the task
 * decides when the image changes.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.ImageView;

final class SetImageTask implements Runnable {
    final NewAddressBaseActivity activity;
    final ImageView imageView;
    final int resId;

    SetImageTask(NewAddressBaseActivity activity, ImageView imageView, int resId) {
        this.activity = activity;
        this.imageView = imageView;
        this.resId = resId;
    }

    @Override
    public final void run() {
        this.imageView.setImageResource(this.resId);
    }
}
