/*
 * Hides the back-to-top button when run. GONE also removes the button from layout.
 */
package com.weltetia.common.ranking.activity;

import android.view.View;

/**
 * updateSnapToTop: sets the back-to-top button GONE (EmptyVisible case).
 */
class SnapToTopEmptyVisibleTask implements Runnable {
    final RankHomeActivity activity;

    SnapToTopEmptyVisibleTask(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.snapToTopButton.setVisibility(View.GONE);
    }
}
