/*
 * Relays the start of an animation to each listener in the owner's animatorListeners, reading the
 * owner's list at that moment. End, cancel and repeat do nothing in this listener.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;

/**
 * 展开动画开始时通知已注册的监听器；结束由收起动画的 ExpandAnimatorListener 通知
 */
class RvcRequestCallback implements Animator.AnimatorListener {
    final ExpandSecondFloorXViewGuidAnimator owner;

    RvcRequestCallback(ExpandSecondFloorXViewGuidAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        for (Animator.AnimatorListener listener : owner.animatorListeners) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
