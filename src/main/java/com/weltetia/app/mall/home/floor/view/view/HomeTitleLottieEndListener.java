/*
 * Animator listener that hides the HomeTitle Lottie view once its animation stops, whether it
 * ended or was cancelled; start and repeat are ignored.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;

class HomeTitleLottieEndListener implements Animator.AnimatorListener {
    final HomeTitle homeTitle;

    HomeTitleLottieEndListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.homeTitle.hiddenLottieView();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Handling cancel as well keeps an animation stopped early from leaving the view on
        // screen.
        this.homeTitle.hiddenLottieView();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
