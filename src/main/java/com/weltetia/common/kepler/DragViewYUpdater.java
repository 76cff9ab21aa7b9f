/*
 * Animator listener that moves a DragView vertically, writing each animated value, which must be a
 * Float, to its Y position.
 */
package com.weltetia.common.kepler;

import android.animation.ValueAnimator;

class DragViewYUpdater implements ValueAnimator.AnimatorUpdateListener {
    final DragView dragView;

    DragViewYUpdater(DragView view) {
        dragView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        dragView.setY(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
