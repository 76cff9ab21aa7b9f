/*
 * Animator listener that moves the drag view horizontally by applying each animated value as its
 * X; values must be Floats.
 */
package com.weltetia.common.kepler;

import android.animation.ValueAnimator;

final class DragXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final DragView dragView;

    DragXUpdateListener(DragView dragView) {
        this.dragView = dragView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        dragView.setX((Float) animation.getAnimatedValue());
    }
}
