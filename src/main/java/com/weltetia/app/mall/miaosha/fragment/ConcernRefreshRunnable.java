package com.weltetia.app.mall.miaosha.fragment;

/**
 * Posted task that ends the pull-to-refresh animation on the concern list.
 */
class ConcernRefreshRunnable implements Runnable {
    final ConcernRefreshListener holder;

    ConcernRefreshRunnable(ConcernRefreshListener refreshListener) {
        this.holder = refreshListener;
    }

    public void run() {
        this.holder.fragment.refreshListView.onRefreshComplete();
    }
}
