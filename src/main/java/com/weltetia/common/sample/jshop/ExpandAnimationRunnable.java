/*
 * Builds and starts a one-second decelerating ExpandAnimation on the signup activity's expandView.
 * Its height range comes from contentView, and ExpandAnimationListener shows revealView when the
 * animation starts.
 */
package com.weltetia.common.sample.jshop;

import android.view.animation.DecelerateInterpolator;

final class ExpandAnimationRunnable implements Runnable {
    final JshopSignupActivity activity;

    ExpandAnimationRunnable(JshopSignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        JshopSignupActivity.ExpandAnimation expandAni = activity.new ExpandAnimation(activity.expandView);
        expandAni.setDuration(1000);
        expandAni.setInterpolator(new DecelerateInterpolator());
        // getMeasuredHeight is 0 until contentView has been measured, so the range depends on when
        // this runnable is posted.
        expandAni.setHeightRange(activity.contentView.getMeasuredHeight(), 0);
        expandAni.setAnimationListener(new ExpandAnimationListener(this));
        activity.expandView.startAnimation(expandAni);
    }

}
