/*
 * Failure handler for the hot list, posted by HotPageLoader.showError. On the first page it swaps
 * the list for the no-data area and shows the network-failure view; on later pages it leaves the
 * loaded rows in place.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class HotLoadErrorTask implements Runnable {
    final HotPageLoader loader;
    
    HotLoadErrorTask(HotPageLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public final void run() {
        // A page number of 1 or less means nothing has loaded yet, so there is no existing list to
        // keep on screen.
        if (loader.getPageNum().intValue() <= 1) {
            loader.fragment.mNoDataView.setVisibility(View.VISIBLE);
            loader.fragment.pullToRefreshListView.setVisibility(View.GONE);
            loader.fragment.showNetFailView();
        }
        // Scrolling to the top happens on every failure, on any page.
        loader.fragment.scrollToTopAfterRefresh();
    }
}
