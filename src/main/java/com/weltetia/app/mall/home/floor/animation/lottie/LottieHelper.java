/*
 * Resumes a Lottie view's animation when the floor is displayed and pauses it otherwise. It checks
 * isAnimating first, so repeated calls with the same state do nothing. A null view is ignored.
 */
package com.weltetia.app.mall.home.floor.animation.lottie;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 楼层上的 Lottie 动画只在楼层露出时播放
 */
public class LottieHelper {

    public static void updateByDisplay(boolean isDisplay, LottieAnimationView lottieView) {
        if (lottieView == null) {
            return;
        }
        if (isDisplay) {
            if (!lottieView.isAnimating()) {
                lottieView.resumeAnimation();
            }
        } else if (lottieView.isAnimating()) {
            lottieView.pauseAnimation();
        }
    }
}
