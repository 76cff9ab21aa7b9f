/*
 * When a translate animation ends, shows the icon and starts its animation, shows the tip view,
 * and starts the second animation held by this listener at once.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class SignCircleTranslateListener implements Animation.AnimationListener {
    final TranslateAnimation animation;
    final JshopSignCircleProgress progress;
    SignCircleTranslateListener(JshopSignCircleProgress progress,TranslateAnimation animation){
        this.progress = progress;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        progress.iconView.setVisibility(View.VISIBLE);
        progress.iconView.setAnimation(progress.iconAnimation);
        progress.iconAnimation.start();

        progress.tipView.setVisibility(View.VISIBLE);
        // This is the animation passed to the constructor, not the onAnimationEnd parameter that
        // just finished.
        this.animation.startNow();
    }
}
