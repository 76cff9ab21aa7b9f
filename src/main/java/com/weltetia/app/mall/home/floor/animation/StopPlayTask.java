/*
 * Runnable that calls stopPlayOnMainThread on its owner, for posting a stop to the main thread.
 */
package com.weltetia.app.mall.home.floor.animation;

class StopPlayTask implements Runnable {
    final ExpandSecondFloorXViewGuidAnimator owner;

    StopPlayTask(ExpandSecondFloorXViewGuidAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stopPlayOnMainThread();
    }
}
