/*
 * The view is hidden only when the fade-out ends; the start and repeat of the animation change
 * nothing.
 */
package com.weltetia.app.mall.product;

import android.view.View;
import android.view.animation.Animation;

/**
 * Fading out: the view is hidden once the fade ends.
 */
final class FadeOutListener implements Animation.AnimationListener {
    final ProductDetailActivity activity;
    final View view;

    FadeOutListener(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so after the fade the view takes no room in the layout.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
