/*
 * The view is made visible only when the fade-in ends; the start and repeat of the animation
 * change nothing.
 */
package com.weltetia.app.mall.product;

import android.view.View;
import android.view.animation.Animation;

/**
 * Fading in: the view stays shown when the fade ends.
 */
final class FadeInListener implements Animation.AnimationListener {
    final ProductDetailActivity activity;
    final View view;

    FadeInListener(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Set at the end so the view is still shown after the animation has finished.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
