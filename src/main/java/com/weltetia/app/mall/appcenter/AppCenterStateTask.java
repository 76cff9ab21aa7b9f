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
        this.activity.bannerContainer.setVisibility(8);
        this.activity.appListLayout.setVisibility(8);
        this.activity.errorView.setVisibility(0);
    }
}
