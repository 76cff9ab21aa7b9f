/*
 * Lets a call to the fragment's reloadData be posted and run later.
 */
package com.weltetia.app.mall.home;

final class ReloadRunnable implements Runnable {
    final JDHomeFragment fragment;

    ReloadRunnable(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadData();
    }
}
