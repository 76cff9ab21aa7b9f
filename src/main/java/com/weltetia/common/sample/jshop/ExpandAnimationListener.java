/*
 * Makes the signup activity's revealView visible as soon as the expand animation started by
 * ExpandAnimationRunnable begins. The end and repeat callbacks do nothing.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.view.animation.Animation;

final class ExpandAnimationListener implements Animation.AnimationListener {
    final ExpandAnimationRunnable task;

    ExpandAnimationListener(ExpandAnimationRunnable task) {
        this.task = task;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The view appears at the animation's start rather than its end, so it is on screen while
        // the expansion runs.
        task.activity.revealView.setVisibility(View.VISIBLE);
    }
}
