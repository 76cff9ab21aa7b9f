/*
 * Animator listener that acts only when an animation ends, restarting the owning bubble's
 * auto-hide timer; start, cancel and repeat do nothing.
 */
package com.weltetia.app.mall.personel;

import android.animation.Animator;

final class PromotionAnimatorListener implements Animator.AnimatorListener {

    final PromotionBubble owner;

    PromotionAnimatorListener(PromotionBubble owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.scheduleAutoHide();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
