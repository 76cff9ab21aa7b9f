/*
 * Fills the activity's progress view on a background thread by sleeping between steps, so a caller
 * can wait for it before the finishing step.
 */
package com.weltetia.lib.netdiagnosis;

import java.util.concurrent.Callable;

final class ProgressCallable implements Callable<Object> {
    final NetDiagnosisActivity activity;
    final int tag;

    ProgressCallable(NetDiagnosisActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    // Fills the progress view up to 100 in 100 ms steps, except for tags 6 and 7.
    @Override
    public final Object call() throws Exception {
        if (!(this.tag == 7 || this.tag == 6)) {
            // Counting starts from the current progress, so a view at 40 takes 61 steps, about 6.1
            // seconds, while one already above 100 is left unchanged.
            for (int progress = this.activity.progressView.getProgress(); progress <= 100; progress++) {
                Thread.sleep(100L);
                this.activity.progressView.setProgress(progress);
            }
        }
        return null;
    }
}
