package com.weltetia.app.mall.face2face;

import android.view.View;

/**
 * Ends a search that found nobody: the loading animation stops and the failure shows, so that the
 * user shakes again.
 */
final class SearchTimeoutTask implements Runnable {
    final Face2FaceSelectActivity activity;

    SearchTimeoutTask(Face2FaceSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.matchedUsers.size() == 0) {
            activity.loadingGif.setVisibility(View.GONE);
            activity.matchFailedView.setVisibility(View.VISIBLE);
        }
    }
}
