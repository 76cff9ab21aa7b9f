/*
 * Advances diagnosis.progress from 1 to 15, one step every 300 ms (about 4.5 s in all), and calls
 * access$7400 after each step. It stops early when running is false or the cancellation token is
 * cancelled. If progressToken is cancelled, it calls access$7300 once before stopping.
 */
package com.weltetia.lib.netdiagnosis;

import java.util.concurrent.Callable;

/*
 * 进度展示
 */
final class ProgressTicker implements Callable<Object> {
    final NetDiagnosis diagnosis;

    ProgressTicker(NetDiagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public final Object call()
            throws Exception {
        int i = 1;
        while (true) {
            if ((i > 15) || (!this.diagnosis.running) || (this.diagnosis.cancellationToken.isCancelled()))
                return null;
            if (this.diagnosis.progressToken.isCancelled()) {
                NetDiagnosis.access$7300(this.diagnosis);
                return null;
            }
            Thread.sleep(300L);
            this.diagnosis.progress = i;
            NetDiagnosis.access$7400(this.diagnosis);
            i++;
        }
    }
}
