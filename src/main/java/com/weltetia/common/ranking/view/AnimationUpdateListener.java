package com.weltetia.common.ranking.view;

import android.animation.ValueAnimator;

/**
 * Drives the width of a {@link RankTimeButton} while it expands or collapses: the border and fill
 * rects follow the animated width, and the button is measured again once the animation ends.
 */
class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RankTimeButton button;
    private final int state;

    AnimationUpdateListener(RankTimeButton button, int state) {
        this.button = button;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float width = (Float) animation.getAnimatedValue();
        button.outerRect.right = width - button.strokeWidth / 2;
        button.innerRect.right = width - button.strokeWidth;
        if (animation.getAnimatedFraction() >= 1f && state == 0) {
            button.requestLayout();
        }
        button.invalidate();
    }
}
