/*
 * Runnable that, when run, calls end() on the animatorSet held by the HeaderScrollAnimator it was
 * built with.
 */
package com.weltetia.app.mall.home.floor.animation;

class EndAnimationTask implements Runnable {
    final HeaderScrollAnimator owner;

    EndAnimationTask(HeaderScrollAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.animatorSet.end();
    }
}
