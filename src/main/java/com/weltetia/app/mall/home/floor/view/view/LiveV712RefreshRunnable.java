/*
 * Task that runs the V712 floor's refreshView inside a SafeRunnable.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.home.common.utils.SafeRunnable;

class LiveV712RefreshRunnable extends SafeRunnable {
    final MallFloor_LiveV712 floor;

    LiveV712RefreshRunnable(MallFloor_LiveV712 floor) {
        this.floor = floor;
    }

    @Override
    public void safeRun() {
        this.floor.refreshView();
    }
}
