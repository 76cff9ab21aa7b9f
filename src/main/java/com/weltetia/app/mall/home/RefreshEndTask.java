/*
 * Runnable that ends a pull-to-refresh. It completes the refresh, invalidates the view so it
 * redraws, and then asks WebViewFloorController to refresh pending displays.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;

class RefreshEndTask implements Runnable {
    final JDHomeFragment fragment;

    RefreshEndTask(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pullToRefreshView.onRefreshComplete();
        fragment.pullToRefreshView.invalidate();
        WebViewFloorController.getInstance().refreshPendingDisplay();
    }
}
