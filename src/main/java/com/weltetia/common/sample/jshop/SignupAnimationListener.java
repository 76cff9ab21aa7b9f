/*
 * Shows the signup activity's reveal view, reached through the expand task, as soon as the
 * animation starts; end and repeat events are ignored.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.view.animation.Animation;

class SignupAnimationListener implements Animation.AnimationListener {
    final SignupExpandRunnable task;
    SignupAnimationListener(SignupExpandRunnable task) {
        this.task = task;
    }
    public void onAnimationStart(Animation animation) {
        task.activity.revealView.setVisibility(View.VISIBLE);
    }
    public void onAnimationEnd(Animation animation) {

    }
    public void onAnimationRepeat(Animation animation) {

    }
}
