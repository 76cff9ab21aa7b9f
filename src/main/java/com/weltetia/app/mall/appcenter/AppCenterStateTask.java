package com.weltetia.app.mall.appcenter;

class AppCenterStateTask implements Runnable {
    final AppCenterActivity activity;

    AppCenterStateTask(AppCenterActivity appCenterActivity) {
        this.activity = appCenterActivity;
    }

    /**
     * Error state: hides the banner and the list (8 is View.GONE) and shows the error view (0 is
     * View.VISIBLE).
     */
    public void run() {
        if (this.activity.carouselContainer != null) {
            this.activity.carouselContainer.setVisibility(8);
        }
        this.activity.listContainer.setVisibility(8);
        this.activity.errorLayout.setVisibility(0);
    }
}
