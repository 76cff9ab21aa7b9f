package com.weltetia.common.sample.jshop;

import android.view.View;

/**
 * Shows the shop detail content (the scroll view) on the UI thread; the counterpart of
 * HideContentRunnable.
 */
class ContentShower implements Runnable {
    final JshopDetailActivity activity;

    ContentShower(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scrollView.setVisibility(View.VISIBLE);
    }
}
