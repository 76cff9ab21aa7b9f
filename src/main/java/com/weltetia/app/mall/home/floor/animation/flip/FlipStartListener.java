/*
 * Moves the pivot between flip stages: the rotate-in turns about the top edge (pivot 0), and its
 * end moves the pivot to the bottom edge for the rotate-out.
 */
package com.weltetia.app.mall.home.floor.animation.flip;

import android.animation.Animator;
import android.view.View;

class FlipStartListener implements Animator.AnimatorListener {

    final FlipAnimator owner;
    final View view;
    final int pivotY;

    FlipStartListener(FlipAnimator animator, View view, int pivotY) {
        this.owner = animator;
        this.view = view;
        this.pivotY = pivotY;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setRotationX(0f);
        view.setTranslationY(0f);
        view.setPivotY(0);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setPivotY(pivotY);
        // Nulled so isAnimating stops counting this finished stage; the next run creates a fresh
        // rotate-in.
        owner.rotateInAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Do nothing
    }
}
