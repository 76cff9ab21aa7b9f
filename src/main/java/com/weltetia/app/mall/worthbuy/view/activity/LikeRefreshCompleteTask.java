/*
 * Delayed task that ends the refresh animation on the liked-items fragment's refresh layout,
 * reached through the listener that posted it.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

final class LikeRefreshCompleteTask implements Runnable{
    final LikeRefreshListener refresh;

    LikeRefreshCompleteTask(LikeRefreshListener r) {
        this.refresh = r;
    }

    @Override
    public final void run() {
        refresh.fragment.refreshLayout.onRefreshComplete();
    }
}
