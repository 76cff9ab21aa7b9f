package com.weltetia.common.ranking.activity;

import android.view.View;

/**
 * updateSnapToTop: sets the back-to-top button GONE (Visible case).
 */
class SnapToTopVisibleTask implements Runnable {
    final RankHomeActivity activity;

    SnapToTopVisibleTask(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.snapToTopButton.setVisibility(View.GONE);
    }
}
