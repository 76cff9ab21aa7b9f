/*
 * Moves the progress bar from its current value up to 100, one step every 100 ms; from 40 that is
 * 61 steps, about 6.1 s. For result codes 7 and 6 the bar is left as it is.
 */
package com.weltetia.lib.netdiagnosis;

import java.util.concurrent.Callable;

class ProgressAnimationCallable implements Callable<Object> {
    final NetDiagnosisActivity activity;
    final int result;

    ProgressAnimationCallable(NetDiagnosisActivity netDiagnosisActivity, int result) {
        this.activity = netDiagnosisActivity;
        this.result = result;
    }

    @Override
    public Object call() throws Exception {
        if (this.result != 7 && this.result != 6) {
            for (int i = this.activity.progressBar.getProgress(); i <= 100; i++) {
                Thread.sleep(100);
                this.activity.progressBar.setProgress(i);
            }
        }
        return null;
    }
}
