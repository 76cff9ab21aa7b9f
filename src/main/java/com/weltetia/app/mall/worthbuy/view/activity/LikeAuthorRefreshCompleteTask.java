/*
 * Delayed task that ends the pull-to-refresh animation on the author fragment's refresh view,
 * reaching that view through the listener that scheduled it.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

final class LikeAuthorRefreshCompleteTask implements Runnable{
    final LikeAuthorRefreshListener refresh;

    LikeAuthorRefreshCompleteTask(LikeAuthorRefreshListener r) {
        this.refresh = r;
    }

    @Override
    public final void run() {
        refresh.fragment.refreshView.onRefreshComplete();
    }
}
