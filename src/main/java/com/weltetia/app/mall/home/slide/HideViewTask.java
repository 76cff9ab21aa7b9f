/*
 * Runnable that hides the activity's loading view with GONE, so the view also gives up its layout
 * space.
 */
package com.weltetia.app.mall.home.slide;

import android.view.View;

class HideViewTask implements Runnable {
    final LifeAssistantActivity activity;

    HideViewTask(LifeAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.setVisibility(View.GONE);
    }
}
