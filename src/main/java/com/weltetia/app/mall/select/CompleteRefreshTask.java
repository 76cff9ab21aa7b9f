/*
 * Closes the pull-to-refresh indicator after a page load ends; RecommendPageLoader.onEnd posts it
 * to the activity.
 */
package com.weltetia.app.mall.select;

/**
 * 完成刷新
 */
final class CompleteRefreshTask implements Runnable {
    final RecommendPageLoader loader;

    CompleteRefreshTask(RecommendPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.refreshScrollView.onRefreshComplete();
    }
}
