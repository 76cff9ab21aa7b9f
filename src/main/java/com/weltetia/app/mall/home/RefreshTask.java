/*
 * Runnable that reloads home data through the host listener's fragment each time it runs.
 */
package com.weltetia.app.mall.home;

class RefreshTask implements Runnable {
    final HomeLoadEndListener host;

    RefreshTask(HomeLoadEndListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.fragment.refreshHomeData();
    }
}
