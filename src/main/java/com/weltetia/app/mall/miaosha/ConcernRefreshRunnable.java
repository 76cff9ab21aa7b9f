/*
 * Calls the fragment's requestMyConcernList when run, so the reload can be posted or delayed as a
 * task.
 */
package com.weltetia.app.mall.miaosha;

final class ConcernRefreshRunnable implements Runnable {
    final MyConcernFragment fragment;

    ConcernRefreshRunnable(MyConcernFragment myConcernFragment) {
        this.fragment = myConcernFragment;
    }

    public final void run() {
        this.fragment.requestMyConcernList();
    }
}
