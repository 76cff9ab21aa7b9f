/*
 * Sets the owning layout's isAnimStart flag when an animator starts and clears it on end or
 * cancel, so the layout knows whether an animation is under way.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.animation.Animator;

class AnimStateTracker implements Animator.AnimatorListener {

    final GoodStuffAnimLinearLayout owner;

    AnimStateTracker(GoodStuffAnimLinearLayout goodStuffAnimLinearLayout) {
        this.owner = goodStuffAnimLinearLayout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.isAnimStart = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.isAnimStart = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        owner.isAnimStart = false;
    }

    /**
     * A repeat leaves the flag unchanged, since the animation has not stopped.
     */
    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
