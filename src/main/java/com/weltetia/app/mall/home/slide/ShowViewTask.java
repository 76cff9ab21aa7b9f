/*
 * Runnable that makes the activity's loading view visible again; it undoes what HideViewTask does.
 */
package com.weltetia.app.mall.home.slide;

import android.view.View;

class ShowViewTask implements Runnable {
    final LifeAssistantActivity activity;

    ShowViewTask(LifeAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
