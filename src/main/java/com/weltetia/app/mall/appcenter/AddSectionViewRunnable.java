/*
 * Runnable that inserts the given view as the first child of the activity's list container, so
 * each later insertion lands above earlier ones.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;

class AddSectionViewRunnable implements Runnable {
    final AppCenterActivity activity;
    final View view;

    AddSectionViewRunnable(AppCenterActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.listContainer.addView(view, 0);
    }
}
