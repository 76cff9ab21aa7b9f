/*
 * Animates the slide view's height from the measured view's height down to 0 over one second with
 * deceleration, and shows the reveal view when it starts.
 */
package com.weltetia.common.sample.jshop;

import android.view.animation.DecelerateInterpolator;

class SignupExpandRunnable implements Runnable {
    final JshopSignupActivity activity;
    SignupExpandRunnable(JshopSignupActivity activity) {
        this.activity = activity;
    }
    public void run() {
        JshopSignupActivity.SignupExpandAnimation animation = activity.new SignupExpandAnimation(activity.slideView);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());
        // The height is read when the task runs, so the measured view must already be measured or
        // the start height is 0.
        animation.setHeightRange(activity.measuredView.getMeasuredHeight(), 0);
        animation.setAnimationListener(new SignupAnimationListener(this));
        activity.slideView.startAnimation(animation);
    }
}
