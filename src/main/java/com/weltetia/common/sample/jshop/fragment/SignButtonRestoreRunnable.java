/*
 * Delayed step of SignButtonAnimationListener that calls animateUpdateTipOut on the fragment after
 * the posted delay.
 */
package com.weltetia.common.sample.jshop.fragment;

class SignButtonRestoreRunnable implements Runnable {

    final SignButtonAnimationListener animationListener;

    SignButtonRestoreRunnable(SignButtonAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        animationListener.fragment.animateUpdateTipOut();
    }
}
