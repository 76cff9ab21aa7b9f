package com.weltetia.common.bing;

/**
 * Rebuilds the bar from the menu just read.
 */
final class MenuLoadedRunnable implements Runnable {

    private final InputBarFragment owner;

    MenuLoadedRunnable(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputBarFragment.refreshMenuItems(owner);
    }
}
