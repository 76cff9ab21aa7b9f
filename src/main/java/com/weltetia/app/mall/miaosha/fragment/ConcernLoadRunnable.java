/*
 * Runnable that starts a concern-list request when run, for callers that post or delay the load.
 */
package com.weltetia.app.mall.miaosha.fragment;

class ConcernLoadRunnable implements Runnable {
    final MyConcernFragment fragment;

    ConcernLoadRunnable(MyConcernFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.requestMyConcernList();
    }
}
