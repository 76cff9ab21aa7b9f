/*
 * Appends one view to the activity's list container when run, so that the add can be posted and
 * executed later as a Runnable.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;

class AppCenterAddViewTask implements Runnable {
    final AppCenterActivity activity;
    final View view;

    AppCenterAddViewTask(AppCenterActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        this.activity.listContainer.addView(this.view);
    }
}
