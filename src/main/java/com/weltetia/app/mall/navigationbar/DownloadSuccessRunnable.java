/*
 * NavigationDownloadListener posts this after a stored icon download passes the integrity check.
 * It refreshes the bar, then the tabs, through the listener's helper.
 */
package com.weltetia.app.mall.navigationbar;

class DownloadSuccessRunnable implements Runnable {
    final NavigationDownloadListener listener;

    DownloadSuccessRunnable(NavigationDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.refreshNavigationBar();
        listener.manager.refreshNavigationTabs();
    }
}
