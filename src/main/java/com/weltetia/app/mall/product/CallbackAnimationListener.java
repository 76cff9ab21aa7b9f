/*
 * Only the end of an animation is passed on; start and repeat do nothing, and the activity and
 * view it holds are not read here.
 */
package com.weltetia.app.mall.product;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hands the end of an animation on to its callback.
 */
final class CallbackAnimationListener implements Animation.AnimationListener {
    final ProductDetailActivity activity;
    final View view;
    final AnimationCallback callback;

    CallbackAnimationListener(ProductDetailActivity activity, View view, AnimationCallback callback) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // With no callback the end of the animation is ignored.
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
