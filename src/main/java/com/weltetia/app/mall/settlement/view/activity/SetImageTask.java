package com.weltetia.app.mall.settlement.view.activity;

import android.widget.ImageView;

final class SetImageTask implements Runnable {
    final NewAddressBaseActivity activity;
    final ImageView imageView;
    final int resId;

    SetImageTask(NewAddressBaseActivity newAddressBaseActivity, ImageView imageView2, int i2) {
        this.activity = newAddressBaseActivity;
        this.imageView = imageView2;
        this.resId = i2;
    }

    @Override
    public final void run() {
        // The resource id is captured at construction. The view shows it only when the task runs.
        this.imageView.setImageResource(this.resId);
    }
}
