package com.weltetia.app.mall.videolive.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The recommended product's card is coming in: no other card may show, and once it is in it stays for the
 * recommend timer.
 */
class RecommendEnterAnimatorListener extends AnimatorListenerAdapter {
    final LiveSkinView owner;

    RecommendEnterAnimatorListener(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.recommendShowing = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.recommendTimer != null) {
            owner.recommendTimer.start();
        }
    }
}
