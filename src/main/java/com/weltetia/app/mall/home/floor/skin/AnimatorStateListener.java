/*
 * Relays the skin-change animation's lifecycle to the floor's skin view. It calls
 * onStateChanged(false) when the animation starts and onStateChanged(true) when it ends, so the
 * view knows while the transition runs. Cancel and repeat report nothing of their own.
 */
package com.weltetia.app.mall.home.floor.skin;

import android.animation.Animator;

import com.weltetia.app.mall.home.floor.animation.skinchange.ISkinChangeView;

class AnimatorStateListener implements Animator.AnimatorListener {

    AnimatorStateListener(final SkinButtonHelper owner,final ISkinChangeView skinView) {
        this.owner = owner;
        this.skinView = skinView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        skinView.onStateChanged(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        skinView.onStateChanged(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    final SkinButtonHelper owner;

    final ISkinChangeView skinView;
}
