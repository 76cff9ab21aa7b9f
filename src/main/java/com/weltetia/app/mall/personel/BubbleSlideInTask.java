/*
 * Posted for the slide-in duration, then lets the owning bubble drop the animation and commit its
 * fully shown layout.
 */
package com.weltetia.app.mall.personel;

class BubbleSlideInTask implements Runnable {
    final PromotionBubble owner;

    BubbleSlideInTask(PromotionBubble owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.onSlideInEnd();
    }
}
