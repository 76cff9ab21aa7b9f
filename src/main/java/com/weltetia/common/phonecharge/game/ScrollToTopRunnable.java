/*
 * Scrolls the activity's scrollView to offset 0,0 when run; as a Runnable it can be posted to run
 * later.
 */
package com.weltetia.common.phonecharge.game;

final class ScrollToTopRunnable implements Runnable {
    private final GameListSelectActivity activity;

    ScrollToTopRunnable(GameListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }

}
