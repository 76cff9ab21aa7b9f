/*
 * Runnable that hides the splash fragment with false, the same call the floating button makes.
 */
package com.weltetia.app.mall;

/**
 * 隐藏启动页
 */
final class SplashHideTask implements Runnable {

    final SplashFragment fragment;

    SplashHideTask(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.hideSplash(false);
    }
}
