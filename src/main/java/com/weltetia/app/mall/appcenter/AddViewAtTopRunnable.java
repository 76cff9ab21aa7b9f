/*
 * Inserts one view at index 0 of the activity's list container each time it runs, placing it
 * before every child already there.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;

final class AddViewAtTopRunnable implements Runnable {
    final AppCenterActivity activity;
    final View view;

    AddViewAtTopRunnable(AppCenterActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        activity.listContainer.addView(view, 0);
    }
}
