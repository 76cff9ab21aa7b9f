package com.weltetia.app.mall.appcenter;

import android.view.View;

class AppCenterStateTask implements Runnable {
    final AppCenterActivity activity;

    AppCenterStateTask(AppCenterActivity appCenterActivity) {
        this.activity = appCenterActivity;
    }

    /**
     * Error state: hides the banner and the list and shows the error view.
     */
    public void run() {
        if (this.activity.carouselContainer != null) {
            this.activity.carouselContainer.setVisibility(View.GONE);
        }
        this.activity.listContainer.setVisibility(View.GONE);
        this.activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
