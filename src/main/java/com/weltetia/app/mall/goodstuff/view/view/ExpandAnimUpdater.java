/*
 * Pushes each animated value to the tab strip as expand progress with true, the counterpart of the
 * collapse updater's false.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.animation.ValueAnimator;

final class ExpandAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final GoodStuffAnimLinearLayout layout;

    ExpandAnimUpdater(GoodStuffAnimLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        // Assumes a float-valued animator.
        float rate = (float) animation.getAnimatedValue();

        layout.getTabStrip().setExpandProgress(rate, true);
    }
}
