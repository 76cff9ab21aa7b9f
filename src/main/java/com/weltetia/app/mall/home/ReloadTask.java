/*
 * Runnable that only calls JDHomeFragment.access$8500 on its fragment when run.
 */
package com.weltetia.app.mall.home;

final class ReloadTask implements Runnable {
    final JDHomeFragment fragment;
    ReloadTask(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void run(){
        JDHomeFragment.access$8500(fragment);
    }
}
