/*
 * Ends the pull-to-refresh state on the view that started the refresh; OrderListRefreshListener
 * posts it with a delay.
 */
package com.weltetia.common.jdtravel;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshCompleteRunnable implements Runnable {
    final OrderListRefreshListener listener;
    final PullToRefreshBase refreshView;

    RefreshCompleteRunnable(OrderListRefreshListener refreshListener, PullToRefreshBase pullToRefreshBase) {
        this.listener = refreshListener;
        // run acts only on this view, not on the list page's own list view.
        this.refreshView = pullToRefreshBase;
    }

    @Override
    public final void run() {
        this.refreshView.onRefreshComplete();
    }
}
