/*
 * Hides the fragment's tips; HomeTipsShowRunnable posts it five seconds after it shows them.
 */
package com.weltetia.app.mall.home;

class HomeTipsDismissRunnable implements Runnable {

    final HomeTipsShowRunnable showRunnable;

    HomeTipsDismissRunnable(HomeTipsShowRunnable homeshowruunable) {
        showRunnable = homeshowruunable;
    }

    @Override
    public void run() {
        showRunnable.fragment.hideTips();
    }
}
