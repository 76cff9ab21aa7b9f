/*
 * Delayed task that, once the auto-hide wait has passed, asks the owning bubble to retract if it
 * is still fully shown.
 */
package com.weltetia.app.mall.personel;

class BubbleAutoHideTask implements Runnable {
    final PromotionBubble owner;

    BubbleAutoHideTask(PromotionBubble owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.retractIfShown();
    }
}
