/*
 * Closes the pull-to-refresh indicator; PullRefreshListener posts it 10 seconds after a refresh
 * starts.
 */
package com.weltetia.app.mall.select;

/**
 * 停止刷新
 */
final class StopRefreshTask implements Runnable {
    final PullRefreshListener listener;

    StopRefreshTask(PullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshScrollView.onRefreshComplete();
    }
}
