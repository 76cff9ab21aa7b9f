/*
 * Click handler that calls retryLoad on the MySearchActivity it was given; the clicked view is
 * ignored, so any view can carry it.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

/**
 * Loads the list again after a failure.
 */
final class RetryClickListener implements View.OnClickListener {
    final MySearchActivity activity;

    RetryClickListener(MySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.retryLoad();
    }
}
