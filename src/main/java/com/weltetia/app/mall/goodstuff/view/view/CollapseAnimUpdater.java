/*
 * Pushes each frame's animated value to the tab strip as expand progress, passing false where the
 * expand updater passes true.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.animation.ValueAnimator;

final class CollapseAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final GoodStuffAnimLinearLayout layout;

    CollapseAnimUpdater(GoodStuffAnimLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // This cast works only if the animator produces float values.
        float rate = (float) animation.getAnimatedValue();
        layout.getTabStrip().setExpandProgress(rate, false);
    }
}
