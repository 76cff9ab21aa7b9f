/*
 * Makes a view visible when its show animation finishes and then, if one was given, notifies a
 * callback.
 */
package com.weltetia.app.mall.product;

import android.view.View;
import android.view.animation.Animation;

/**
 * The view stays shown once its show animation ends; a callback, when given, is told.
 */
final class ShowAnimationListener implements Animation.AnimationListener {
    final ProductDetailActivity activity;
    final View view;
    final AnimationCallback callback;

    ShowAnimationListener(ProductDetailActivity activity, View view, AnimationCallback callback) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Visibility is set at the end of the animation, so the view stays shown after it.
        view.setVisibility(View.VISIBLE);
        // The callback may be null, and the listener then only changes visibility.
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
