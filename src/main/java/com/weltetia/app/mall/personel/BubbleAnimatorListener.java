/*
 * Animator callback for the rotating bubble: when the reveal animation ends it asks the owning
 * bubble to start its five-second auto-hide countdown, and it ignores start, cancel and repeat.
 */
package com.weltetia.app.mall.personel;

import android.animation.Animator;

class BubbleAnimatorListener implements Animator.AnimatorListener {
    final PromotionBubble owner;

    BubbleAnimatorListener(PromotionBubble owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.scheduleAutoHide();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
    
}
