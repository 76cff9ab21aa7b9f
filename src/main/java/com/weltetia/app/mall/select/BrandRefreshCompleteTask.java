/*
 * Runnable posted by BrandListPageLoader after each reply to end the pull-to-refresh state of
 * GoodActivity's list.
 */
package com.weltetia.app.mall.select;

final class BrandRefreshCompleteTask implements Runnable {
    final BrandListPageLoader loader;

    BrandRefreshCompleteTask(BrandListPageLoader brandListPageLoader) {
        loader = brandListPageLoader;
    }

    @Override
    public final void run() {
        loader.goodActivity.refreshListView.onRefreshComplete();
    }
}
