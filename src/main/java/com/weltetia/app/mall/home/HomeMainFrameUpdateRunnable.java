/*
 * Runs the hosting MainFrameActivity's main-frame update; the cast throws ClassCastException if
 * the fragment sits in another activity.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.MainFrameActivity;

class HomeMainFrameUpdateRunnable implements Runnable {
    final JDHomeFragment fragment;

    HomeMainFrameUpdateRunnable(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((MainFrameActivity) fragment.thisActivity).updateMainFrame();
    }
}
