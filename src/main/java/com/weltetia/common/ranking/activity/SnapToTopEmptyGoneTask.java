package com.weltetia.common.ranking.activity;

import android.view.View;

/**
 * updateSnapToTop: sets the back-to-top button GONE (EmptyGone case).
 */
class SnapToTopEmptyGoneTask implements Runnable {
    final RankHomeActivity activity;

    SnapToTopEmptyGoneTask(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.snapToTopButton.setVisibility(View.GONE);
    }
}
