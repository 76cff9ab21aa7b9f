/*
 * Ends the pull-to-refresh state of the fragment's list. ConcernRefreshListener posts this with a
 * delay after each refresh starts.
 */
package com.weltetia.app.mall.miaosha;

final class ConcernRefreshCompleteRunnable implements Runnable {
    final ConcernRefreshListener owner;

    ConcernRefreshCompleteRunnable(ConcernRefreshListener concernRefreshListener) {
        this.owner = concernRefreshListener;
    }

    public final void run() {
        this.owner.fragment.listView.onRefreshComplete();
    }
}
