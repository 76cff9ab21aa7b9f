package com.weltetia.app.mall.appcenter;

import android.view.View;

class AppCenterShowListTask implements Runnable {
    final AppCenterActivity.AppCenterResponseListener holder;

    AppCenterShowListTask(AppCenterActivity.AppCenterResponseListener appCenterResponseListener) {
        this.holder = appCenterResponseListener;
    }

    /**
     * Shows the app list, reaching the activity through the listener it holds.
     */
    public void run() {
        this.holder.activity.listContainer.setVisibility(View.VISIBLE);
    }
}
