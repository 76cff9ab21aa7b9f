/*
 * Animator listener that moves the drag view vertically by applying each animated value as its Y;
 * values must be Floats.
 */
package com.weltetia.common.kepler;

import android.animation.ValueAnimator;

final class DragYUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final DragView dragView;

    DragYUpdateListener(DragView dragView) {
        this.dragView = dragView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        dragView.setY((Float) animation.getAnimatedValue());
    }
}
