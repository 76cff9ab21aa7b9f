/*
 * Posted 250 ms after the splash fade animation ends. It clears the fragment's fadeView reference,
 * then ends the splash through finishSplash.
 */
package com.weltetia.app.mall;

class SplashAnimationEndRunnable implements Runnable {
    final SplashAnimationListener animationListener;

    SplashAnimationEndRunnable(SplashAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        animationListener.splashFragment.fadeView = null;
        animationListener.splashFragment.finishSplash();
    }
}
