/*
 * Copies each animated value into the progress field of RoundRectProgressDrawable and invalidates
 * it, so the next draw uses the new fill position.
 */
package com.weltetia.common.babel.view.view;

import android.animation.ValueAnimator;

/**
 * 进度
 */
class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    final RoundRectProgressDrawable owner;

    ProgressUpdateListener(RoundRectProgressDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // The animated value must be a Float, as the ofFloat animator in RoundRectProgressDrawable
        // produces.
        owner.progress = (float) animation.getAnimatedValue();
        owner.invalidateSelf();
    }
}
