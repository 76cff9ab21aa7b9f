/*
 * Runs on the UI thread after a page's image has loaded. If the activity is alive and has a URL
 * array, it stores the URL at the fragment's position, refreshes the save button and marks the
 * fragment's load complete. It logs launch time once, on the first load after the first click.
 */
package com.weltetia.app.mall.utils.ui;

import android.support.v4.util.SparseArrayCompat;

class ImageLoadedRunnable implements Runnable {
    final SimpleImageLoadingListener listener;
    final String url;

    ImageLoadedRunnable(SimpleImageLoadingListener simpleImageLoadingListener, String url) {
        this.listener = simpleImageLoadingListener;
        this.url = url;
    }

    @Override
    public void run() {
        // The load can finish after the screen started closing, so nothing is touched then.
        if (listener.fragment.activity != null && !listener.fragment.activity.isFinishing()) {
            SparseArrayCompat<String> urlArray =
                    listener.fragment.activity.getUrlArray();
            if (urlArray != null) {
                // pendingIndex goes from 0 to 1 here, so the launch time is logged at most once
                // while clickTimes is 1.
                if (listener.fragment.activity.clickTimes == 1 && listener.fragment.activity.pendingIndex == 0) {
                    listener.fragment.activity.logLaunchTime();
                    listener.fragment.activity.pendingIndex++;
                }

                urlArray.put(listener.fragment.mPos, url);
                listener.fragment.activity.updateSaveButton();
                listener.fragment.loadComplete(true, true, false);
            }
        }
    }
}
