/*
 * On each animation frame, reads the animator's value as a distance along the measured path,
 * writes the point at that distance into the shared position array, and moves the recommended card
 * there by translation.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

/**
 * Moves the recommended product's card along its curve into the cart button as the animation runs.
 */
class RecommendPathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LiveSkinView owner;
    final PathMeasure pathMeasure;
    final float[] position;

    RecommendPathUpdateListener(LiveSkinView owner, PathMeasure pathMeasure, float[] position) {
        this.owner = owner;
        this.pathMeasure = pathMeasure;
        this.position = position;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float from 0 to the path's length. getPosTan puts x in
        // position[0] and y in position[1], and no tangent is requested. The same array is reused
        // on every frame, so it needs at least two slots.
        pathMeasure.getPosTan((Float) animation.getAnimatedValue(), position, null);
        if (owner.recommendProductView != null) {
            owner.recommendProductView.setTranslationX(position[0]);
            owner.recommendProductView.setTranslationY(position[1]);
        }
    }
}
