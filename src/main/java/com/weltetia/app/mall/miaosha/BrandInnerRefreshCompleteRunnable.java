/*
 * Ends the pull-to-refresh state of the activity's pullListView, reaching the activity through the
 * refresh listener that created this runnable.
 */
package com.weltetia.app.mall.miaosha;

final class BrandInnerRefreshCompleteRunnable implements Runnable {
    final BrandInnerRefreshListener refreshListener;

    BrandInnerRefreshCompleteRunnable(BrandInnerRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void run() {
        refreshListener.activity.pullListView.onRefreshComplete();
    }
}
