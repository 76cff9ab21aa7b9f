package com.weltetia.app.mall.face2face;

import android.view.View;

/**
 * Shows the search: the loading animation runs and what an earlier search showed goes.
 */
final class ConnectTask implements Runnable {
    final Face2FaceSelectActivity activity;

    ConnectTask(Face2FaceSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingGif.setVisibility(View.VISIBLE);
        activity.matchFailedView.setVisibility(View.GONE);
        activity.searchMoreView.setVisibility(View.GONE);
    }
}
