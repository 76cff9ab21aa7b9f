/*
 * Ticks the controller's progress from 1 to 15, one step every 300 ms, while startAnimationFlag
 * stays set. It stops quietly if mainTask is cancelled, or calls sendCancel if startAnimTask is.
 */
package com.weltetia.lib.netdiagnosis;

import java.util.concurrent.Callable;

class ProgressTickerCallable implements Callable<Object> {
    final NetDiagnosisController controller;

    ProgressTickerCallable(NetDiagnosisController netDiagnosisController) {
        this.controller = netDiagnosisController;
    }

    @Override
    public Object call() throws Exception {
        int i = 1;
        while (i <= 15 && this.controller.startAnimationFlag) {
            if (this.controller.mainTask.isCancelled()) {
                break;
            } else if (this.controller.startAnimTask.isCancelled()) {
                this.controller.sendCancel();
                break;
            } else {
                Thread.sleep(300);
                // At most 15 ticks, about 4.5 s in total.
                this.controller.progress = i;
                this.controller.sendProgress();
                i++;
            }
        }
        return null;
    }
}
