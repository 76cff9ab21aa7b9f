package com.weltetia.app.mall.videolive.view.widget;

/**
 * Other viewers' likes: a heart floats up for each one queued in pendingLikeIncrease, one every 200 ms.
 */
class LikeCountRunnable implements Runnable {
    final LiveSkinView owner;

    LikeCountRunnable(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.pendingLikeIncrease <= 0) {
            return;
        }
        owner.pendingLikeIncrease--;
        owner.sendHeartMessage();
        owner.mHandler.removeCallbacks(this);
        owner.mHandler.postDelayed(this, 200);
    }
}
