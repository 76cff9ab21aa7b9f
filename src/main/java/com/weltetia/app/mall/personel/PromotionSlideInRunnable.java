/*
 * Posted runnable that drops the view animation, fixes the bubble at its visible edge and restarts
 * the auto-hide timer.
 */
package com.weltetia.app.mall.personel;

final class PromotionSlideInRunnable implements Runnable {

    final PromotionBubble owner;

    PromotionSlideInRunnable(PromotionBubble owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.imageView.clearAnimation();
        owner.moveToVisibleEdge();
        owner.scheduleAutoHide();
    }
}
