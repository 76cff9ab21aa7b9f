/*
 * When run, reaches the activity through the response listener's activity field and calls its
 * requestPromotionBanner to fetch the banner.
 */
package com.weltetia.app.mall.appcenter;

class AppCenterRefreshTask implements Runnable {
    final AppCenterActivity.AppCenterResponseListener holder;

    AppCenterRefreshTask(AppCenterActivity.AppCenterResponseListener appCenterResponseListener) {
        this.holder = appCenterResponseListener;
    }

    public void run() {
        this.holder.activity.requestPromotionBanner();
    }
}
