/*
 * Animation listener that only sets the progress view's animationEnded flag when the animation
 * finishes; start and repeat events are ignored.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.animation.Animation;

class SignCircleAnimationListener implements Animation.AnimationListener {
    final JshopSignCircleProgress progress;
    SignCircleAnimationListener(JshopSignCircleProgress progress){this.progress = progress;}

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        progress.animationEnded = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
