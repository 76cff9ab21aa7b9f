/*
 * Runnable posted once the splash animation ends: it calls SplashFragment.access$6400 with null on
 * the listener's fragment, then closes the splash, in that order.
 */
package com.weltetia.app.mall;

/**
 * 动画结束后的延迟任务
 */
final class SplashAnimationEndTask implements Runnable {

    final SplashAnimationListener listener;

    SplashAnimationEndTask(SplashAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SplashFragment.access$6400(listener.splashFragment, null);
        listener.splashFragment.closeSplash();
    }
}
