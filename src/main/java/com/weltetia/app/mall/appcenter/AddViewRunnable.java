/*
 * Appends one view after all existing children of the activity's list container each time it runs,
 * so children keep insertion order.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;

final class AddViewRunnable implements Runnable {
    final AppCenterActivity activity;
    final View view;

    AddViewRunnable(AppCenterActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        activity.listContainer.addView(view);
    }
}
