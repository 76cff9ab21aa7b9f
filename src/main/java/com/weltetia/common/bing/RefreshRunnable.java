package com.weltetia.common.bing;

/**
 * refreshMenu's work on the UI thread: the bar is rebuilt from the kept entries.
 */
final class RefreshRunnable implements Runnable {

    private final InputBarFragment owner;

    RefreshRunnable(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputBarFragment.refreshMenuItems(owner);
    }
}
