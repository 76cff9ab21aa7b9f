/*
 * Listener on the guide animator's closing animation: on start it marks the host's auto push
 * pending, and on end it passes the same event to every listener registered through
 * addAnimatorListener; cancel and repeat do nothing.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;

class ExpandAnimatorListener implements Animator.AnimatorListener {
    final ExpandSecondFloorXViewGuidAnimator owner;

    ExpandAnimatorListener(ExpandSecondFloorXViewGuidAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (owner.xViewHost != null) owner.xViewHost.setAutoPushPending();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Iterating the copy-on-write list lets listeners be added during this loop without a
        // ConcurrentModificationException.
        for (Animator.AnimatorListener listener : owner.animatorListeners) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
