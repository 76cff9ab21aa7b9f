package com.weltetia.common.ranking.activity;

import android.view.View;

/**
 * updateSnapToTop: sets the back-to-top button VISIBLE (Gone case).
 */
class SnapToTopGoneTask implements Runnable {
    final RankHomeActivity activity;

    SnapToTopGoneTask(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.snapToTopButton.setVisibility(View.VISIBLE);
    }
}
