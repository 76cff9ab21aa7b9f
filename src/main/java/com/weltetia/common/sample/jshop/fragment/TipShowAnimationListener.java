package com.weltetia.common.sample.jshop.fragment;

import android.view.animation.Animation;

/**
 * Once the update tip has slid in, it stays for three seconds and then slides out again.
 */
class TipShowAnimationListener implements Animation.AnimationListener {

    final JShopGoodShopFragment fragment;

    TipShowAnimationListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isDetached) {
                    fragment.playTipHideAnimation();
                }
            }
        }, 3000);
    }
}
