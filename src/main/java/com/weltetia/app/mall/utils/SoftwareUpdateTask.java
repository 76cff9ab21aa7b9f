/*
 * Timer task that, on each run, asks UpdateInitialization to check for a software update with true
 * and no activity, then reports a fail event.
 */
package com.weltetia.app.mall.utils;

import java.util.TimerTask;

class SoftwareUpdateTask extends TimerTask {
    final UpdateInitialization updateInitialization;
    SoftwareUpdateTask(UpdateInitialization updateInitialization) {
        this.updateInitialization = updateInitialization;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // The update check is started before the fail event is reported.
        this.updateInitialization.checkSoftwareUpdated(true, null);
        this.updateInitialization.reportFailEvent();
    }
}
