/*
 * Runnable that collapses the pull-to-refresh header on GoodActivity's list by calling
 * onRefreshComplete.
 */
package com.weltetia.app.mall.select;

/**
 * 收起下拉刷新
 */
final class RefreshCompleteRunnable implements Runnable {
    final GoodActivity activity;

    RefreshCompleteRunnable(GoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshListView.onRefreshComplete();
    }
}
