package com.weltetia.common.sample.jshop;

import android.view.View;

/**
 * Hides the shop detail content (the scroll view) on the UI thread.
 */
class HideContentRunnable implements Runnable {
    final JshopDetailActivity activity;

    HideContentRunnable(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scrollView.setVisibility(View.GONE);
    }
}
