/*
 * Switches the screen to its error state when run, hiding the carousel and the app list and
 * showing the error layout.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;

final class ShowErrorViewRunnable implements Runnable {
    final AppCenterActivity activity;

    ShowErrorViewRunnable(AppCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only carouselContainer is checked for null; listContainer and errorLayout must already
        // exist.
        if (activity.carouselContainer != null) {
            activity.carouselContainer.setVisibility(View.GONE);
        }
        activity.listContainer.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
