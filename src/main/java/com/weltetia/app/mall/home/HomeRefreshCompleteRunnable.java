/*
 * Ends the pull-to-refresh indicator; HomePullRefreshListener posts it with a ten-second delay and
 * it reaches the fragment through that listener.
 */
package com.weltetia.app.mall.home;

class HomeRefreshCompleteRunnable implements Runnable {
    final HomePullRefreshListener refreshListener;

    HomeRefreshCompleteRunnable(HomePullRefreshListener homepulllistener) {
        refreshListener = homepulllistener;
    }

    @Override
    public void run() {
        refreshListener.fragment.pullToRefreshView.onRefreshComplete();
    }
}
