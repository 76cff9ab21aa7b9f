package com.weltetia.common.bing;

/**
 * Runs when the answer to a menu's text has come: the loading dialog closes.
 */
final class MessageCallback implements Runnable {

    private final InputBarFragment owner;

    MessageCallback(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new HideLoadingRunnable(owner).run();
    }
}
