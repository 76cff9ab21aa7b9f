/*
 * Works like the collapse listener: it raises the layout's isAnimStart flag when the expand
 * animation starts and lowers it on end or cancel, so the flag reads true only mid-animation.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.animation.Animator;

final class ExpandAnimListener implements Animator.AnimatorListener {
    final GoodStuffAnimLinearLayout layout;

    ExpandAnimListener(GoodStuffAnimLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        layout.isAnimStart = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        layout.isAnimStart = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        layout.isAnimStart = false;
    }

    /**
     * Repeats leave the flag unchanged.
     */
    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
