/*
 * Posted for the slide-out duration, then lets the owning bubble drop the animation and commit its
 * tucked layout.
 */
package com.weltetia.app.mall.personel;

class BubbleSlideOutTask implements Runnable {
    final PromotionBubble owner;

    BubbleSlideOutTask(PromotionBubble owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.onSlideOutEnd();
    }
}
