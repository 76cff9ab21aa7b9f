/*
 * Re-runs the manager's animation refresh from its current index and position, with -1 as the
 * third argument.
 */
package com.weltetia.app.mall.home.floor.animation;

class AnimationRefreshTask implements Runnable {
    AnimationRefreshTask(FloorAnimationManager inManager) {
        this.manager = inManager;
    }

    public void run() {
        manager.refreshAnimation(manager.currentIndex, manager.currentPos, -1);
    }

    final FloorAnimationManager manager;
}
