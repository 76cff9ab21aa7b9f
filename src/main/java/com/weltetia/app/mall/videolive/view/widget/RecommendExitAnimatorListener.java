package com.weltetia.app.mall.videolive.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The recommended product's card has flown into the cart: it goes, and the cart button shakes.
 */
class RecommendExitAnimatorListener extends AnimatorListenerAdapter {
    final LiveSkinView owner;

    RecommendExitAnimatorListener(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.rootLayout != null && owner.recommendProductView != null) {
            owner.rootLayout.removeView(owner.recommendProductView);
        }
        owner.shakeCartButton();
    }
}
