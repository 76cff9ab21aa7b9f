/*
 * Scales the home page's back-to-top button with the animator, using each animated value for both
 * the X and the Y scale, so the button grows or shrinks evenly.
 */
package com.weltetia.common.ranking.activity;

import android.animation.ValueAnimator;

/**
 * 回顶部按钮的缩放动画
 */
class SnapAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final RankHomeActivity activity;
    final boolean isShown;

    SnapAnimatorListener(RankHomeActivity activity, boolean isShown) {
        this.activity = activity;
        this.isShown = isShown;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects a float-valued animator; an animator producing another type would throw
        // here.
        float scale = (Float) animation.getAnimatedValue();
        activity.snapToTopButton.setScaleX(scale);
        activity.snapToTopButton.setScaleY(scale);
    }
}
