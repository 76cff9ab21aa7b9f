/*
 * Ends the pull refresh, invalidates the list so it redraws, then asks WebViewFloorCtrl to recheck
 * whether its floor should auto display.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.common.WebViewFloorCtrl;

final class RefreshViewRunnable implements Runnable {
    final JDHomeFragment fragment;

    RefreshViewRunnable(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pullToRefreshListView.onRefreshComplete();
        fragment.pullToRefreshListView.invalidate();
        WebViewFloorCtrl.getInstance().checkAutoDisplay();
    }
}
