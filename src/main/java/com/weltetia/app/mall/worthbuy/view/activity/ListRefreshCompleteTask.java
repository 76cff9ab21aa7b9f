/*
 * Delayed task that ends the pull-to-refresh animation on the list fragment's refresh view,
 * reached through the listener that posted it.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

final class ListRefreshCompleteTask implements Runnable{
    final ListRefreshListener refresh;

    ListRefreshCompleteTask(ListRefreshListener l) {
        this.refresh = l;
    }

    @Override
    public final void run() {
        refresh.fragment.pullToRefreshView.onRefreshComplete();
    }
}
