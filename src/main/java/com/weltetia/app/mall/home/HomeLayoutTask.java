/*
 * Runnable that calls the fragment's initHomeLayout once each time it runs.
 */
package com.weltetia.app.mall.home;

class HomeLayoutTask implements Runnable {
    final JDHomeFragment fragment;

    HomeLayoutTask(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initHomeLayout();
    }
}
