/*
 * When the watched animation ends, posts SignButtonRestoreRunnable with a delay argument of 5000;
 * that runnable then animates the update tip out.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.animation.Animation;

class SignButtonAnimationListener implements Animation.AnimationListener {

    final JShopGoodShopFragment fragment;

    SignButtonAnimationListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        fragment.post(new SignButtonRestoreRunnable(this), 5000);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

}
