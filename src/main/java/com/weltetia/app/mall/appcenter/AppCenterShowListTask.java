package com.weltetia.app.mall.appcenter;

class AppCenterShowListTask implements Runnable {
    final AppCenterActivity.AppCenterResponseListener holder;

    AppCenterShowListTask(AppCenterActivity.AppCenterResponseListener appCenterResponseListener) {
        this.holder = appCenterResponseListener;
    }

    /**
     * Shows the app list (0 is View.VISIBLE), reaching the activity through the listener it holds.
     */
    public void run() {
        this.holder.activity.listContainer.setVisibility(0);
    }
}
