/*
 * Animator listener for the icon flip. It forwards start, end and cancel to the view's listener
 * list when that list exists, and drops repeat. On end it calls reverse on both the front and the
 * back flip before telling the listeners.
 */
package com.weltetia.app.mall.home.anotherside;

import android.animation.Animator;

/**
 * 翻转动画的状态：一次翻转结束后两面的方向都倒过来，下一次翻回原面；各事件转给图标的监听。
 */
final class AnimatorStateListener implements Animator.AnimatorListener {

    final AnotherSideIconView view;

    AnimatorStateListener(AnotherSideIconView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (view.animatorListeners != null) {
            for (Animator.AnimatorListener listener : view.animatorListeners) {
                listener.onAnimationStart(animation);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both flips are reversed together, so the two faces stay paired for the next flip.
        view.frontFlip.reverse();
        view.backFlip.reverse();
        if (view.animatorListeners != null) {
            for (Animator.AnimatorListener listener : view.animatorListeners) {
                listener.onAnimationEnd(animation);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (view.animatorListeners != null) {
            for (Animator.AnimatorListener listener : view.animatorListeners) {
                listener.onAnimationCancel(animation);
            }
        }
    }

    /**
     * Repeat events are not forwarded to the view's listeners.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
