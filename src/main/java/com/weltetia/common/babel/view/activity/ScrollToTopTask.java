/*
 * Runnable that scrolls BabelModuleLayout to the top and then puts its refresh layout into the
 * refreshing state.
 */
package com.weltetia.common.babel.view.activity;

/**
 * 回到顶部后开始下拉刷新；由 scrollToTopDelayed 投递到主线程
 */
class ScrollToTopTask implements Runnable {
    final BabelModuleLayout layout;

    ScrollToTopTask(BabelModuleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.scrollToTop();
        // setRefreshing is skipped when a refresh is already running or when there is no refresh
        // layout.
        if (layout.refreshLayout != null && !layout.refreshLayout.isRefreshing()) {
            layout.refreshLayout.setRefreshing();
        }
    }
}
