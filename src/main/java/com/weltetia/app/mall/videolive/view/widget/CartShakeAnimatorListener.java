package com.weltetia.app.mall.videolive.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The cart button has shaken: the next recommended product may show.
 */
class CartShakeAnimatorListener extends AnimatorListenerAdapter {
    final LiveSkinView owner;

    CartShakeAnimatorListener(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.showNextRecommendProduct();
    }
}
