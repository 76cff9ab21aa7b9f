/*
 * Animator listener that moves a DragView sideways, writing each animated value, which must be a
 * Float, to its X position.
 */
package com.weltetia.common.kepler;

import android.animation.ValueAnimator;

class DragViewXUpdater implements ValueAnimator.AnimatorUpdateListener {
    final DragView dragView;

    DragViewXUpdater(DragView view) {
        dragView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        dragView.setX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
