/*
 * Runnable that calls startPlayOnMainThread on its owner, for posting a start to the main thread.
 */
package com.weltetia.app.mall.home.floor.animation;

class StartPlayTask implements Runnable {
    final ExpandSecondFloorXViewGuidAnimator owner;

    StartPlayTask(ExpandSecondFloorXViewGuidAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.startPlayOnMainThread();
    }
}
