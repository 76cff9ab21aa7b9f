/*
 * Timed auto-hide for the splash effect: dismisses the effect only when the splash is not a video,
 * and otherwise does nothing.
 */
package com.weltetia.app.mall;

/**
 * 动效自动隐藏的Runnable
 */
class SplashAutoHideRunnable implements Runnable {
    final SplashFragment splashFragment;

    SplashAutoHideRunnable(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void run() {
        if (!splashFragment.isVideo()) {
            splashFragment.dismissEffect();
        }
    }
}
