/*
 * Ends the pull-to-refresh indicator on the detail activity's scroll view, reaching the activity
 * through the PullRefreshListener that posted it.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

final class RefreshCompleteRunnable implements Runnable {
    final PullRefreshListener listener;

    RefreshCompleteRunnable(PullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshScrollView.onRefreshComplete();
    }
}
