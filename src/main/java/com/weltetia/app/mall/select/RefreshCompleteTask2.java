package com.weltetia.app.mall.select;

/**
 * Posted after each page response to stop the pull-to-refresh indicator.
 */
final class RefreshCompleteTask2 implements Runnable {
    final BrandListPageLoader loader;

    RefreshCompleteTask2(BrandListPageLoader brandListPageLoader) {
        loader = brandListPageLoader;
    }

    @Override
    public final void run() {
        loader.goodActivity.refreshListView.onRefreshComplete();
    }
}
