/*
 * Handles footer retry taps: an empty-page retry starts the pull-to-refresh on the fragment's
 * list, and a page retry does nothing.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.view.view.HomeFooterView;

class HomeFooterRetryListener implements HomeFooterView.RetryListener {

    final JDHomeFragment fragment;

    HomeFooterRetryListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void emptyRetry() {
        fragment.pullToRefreshView.setRefreshing();
    }

    @Override
    public void pageRetry() {
    }
}
