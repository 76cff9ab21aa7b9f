/*
 * When the animation it listens to ends, this shows the JshopSignCircleProgress's circleView and
 * attaches and starts circleAnimation on it. It then shows tipView and at once starts the
 * TranslateAnimation given at construction. Start and repeat events do nothing.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class SignCircleSlideListener implements Animation.AnimationListener {

    final JshopSignCircleProgress progress;

    final TranslateAnimation animation;

    SignCircleSlideListener(final JshopSignCircleProgress progress, TranslateAnimation animation) {
        this.progress = progress;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationRepeat(Animation anim) {

    }

    @Override
    public void onAnimationEnd(Animation anim) {
        progress.circleView.setVisibility(View.VISIBLE);
        progress.circleView.setAnimation(progress.circleAnimation);
        progress.circleAnimation.start();
        progress.tipView.setVisibility(View.VISIBLE);
        animation.startNow();
    }
}
