/*
 * When the animation it listens to ends, this posts a ToastHideTask on the popup's handler,
 * delayed by getShowDuration, so a FavToast stays for 1000 ms after the animation. Start and
 * repeat events do nothing.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.animation.Animation;

/**
 * 显示动画监听器，动画结束后延时隐藏
 */
final class ToastFadeOutListener implements Animation.AnimationListener {

    final AnimatedWindowPopup toast;

    ToastFadeOutListener(final AnimatedWindowPopup toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        toast.handler.postDelayed(new ToastHideTask(this), toast.getShowDuration());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
