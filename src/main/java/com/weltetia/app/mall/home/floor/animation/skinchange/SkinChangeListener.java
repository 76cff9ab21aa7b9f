/*
 * Connects a skin-change run to its view: at start it raises the view's change flag and at end it
 * lowers it, each before passing the event to the listener held by SkinChangeAnimator. A cancelled
 * run still reaches onAnimationEnd, which the framework calls after onAnimationCancel, so the flag
 * is lowered then too.
 */
package com.weltetia.app.mall.home.floor.animation.skinchange;

import android.animation.Animator;

import com.weltetia.corelib.utils.Log;

class SkinChangeListener implements Animator.AnimatorListener {
    final SkinChangeAnimator animator;
    final ISkinChangeView view;

    SkinChangeListener(SkinChangeAnimator animator, ISkinChangeView view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (Log.D)
            Log.d("SkinChangeAnimation", "animation start");

        if (view != null) {
            view.setStartChangeFlag(true);
        }
        if (animator.mAnimatorListener != null)
            animator.mAnimatorListener.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (Log.D)
            android.util.Log.d("SkinChangeAnimation", "animation end");

        if (view != null) {
            view.setStartChangeFlag(false);
        }
        if (animator.mAnimatorListener != null)
            animator.mAnimatorListener.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
