/*
 * Starts the HeaderScrollAnimator's shared animatorSet when run, so that set must already be built
 * before this runs.
 */
package com.weltetia.app.mall.home.floor.animation;

class LoadingStartRunnable implements Runnable {

    final HeaderScrollAnimator floorAnimator;

    LoadingStartRunnable(HeaderScrollAnimator floorAnimator) {
        this.floorAnimator = floorAnimator;
    }

    @Override
    public void run() {
        floorAnimator.animatorSet.start();
    }
}
