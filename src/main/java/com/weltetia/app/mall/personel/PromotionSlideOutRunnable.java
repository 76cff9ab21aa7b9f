/*
 * Clears the view animation first, so the bubble's final position comes only from
 * moveToHiddenEdge.
 */
package com.weltetia.app.mall.personel;

//动画结束后executor
final class PromotionSlideOutRunnable implements Runnable {

    final PromotionBubble owner;

    PromotionSlideOutRunnable(PromotionBubble owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.imageView.clearAnimation();
        owner.moveToHiddenEdge();
    }
}
