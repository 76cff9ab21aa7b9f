/*
 * Runnable that retreats the promotion bubble after its idle delay. It takes one of two paths,
 * chosen by the owner's isAnimationSupported flag: a view Animation or a ViewPropertyAnimator.
 */
package com.weltetia.app.mall.personel;

import android.view.ViewPropertyAnimator;

//5秒之后，不操作的话，广告需要退回
final class PromotionAutoHideRunnable implements Runnable {

    final PromotionBubble owner;

    PromotionAutoHideRunnable(PromotionBubble owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.isAnimationSupported) {
            if (owner.isShow()) {
                owner.isAnimating = true;
                owner.imageView.startAnimation(owner.slideInAnimation);
                // Both pending runnables are removed before reposting, so only one
                // slideOutRunnable fires, timed to the animation's own duration.
                owner.imageView.removeCallbacks(owner.slideOutRunnable);
                owner.imageView.removeCallbacks(owner.slideInRunnable);
                owner.imageView.postDelayed(owner.slideOutRunnable, owner.slideInAnimation.getDuration());
            }
        } else {
            if (owner.isVisible && owner.isShow()) {
                final ViewPropertyAnimator animator = owner.imageView.animate();
                // rotation and translationX set absolute targets, so repeated runs end at -135
                // degrees and 5 px rather than adding up; the move takes 200 ms.
                animator.rotation(-135f);
                animator.translationX(5f);
                animator.setDuration(200);
                animator.start();
            }
        }
    }
}
