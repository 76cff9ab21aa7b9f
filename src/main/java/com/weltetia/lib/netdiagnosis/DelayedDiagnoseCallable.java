/*
 * Waits one second, then starts the controller's diagnosis with the activity's handler. If the
 * given task was cancelled in the meantime, it instead posts message 3 with arg1 0, which
 * ResultHandler2 turns into initState.
 */
package com.weltetia.lib.netdiagnosis;

import android.os.Message;

import java.util.concurrent.Callable;

import bolts.Task;

class DelayedDiagnoseCallable implements Callable<Object> {
    final NetDiagnosisActivity activity;
    final Task task;

    DelayedDiagnoseCallable(NetDiagnosisActivity netDiagnosisActivity, Task task) {
        this.activity = netDiagnosisActivity;
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        Thread.sleep(1000);
        // The cancellation check comes after the sleep, so a cancel made during the wait is still
        // honoured.
        if (!this.task.isCancelled()) {
            NetDiagnosisController.getController().netDiagnose(this.activity.handler);
        } else {
            Message delayedDiagnoseCallable = this.activity.handler.obtainMessage(3);
            delayedDiagnoseCallable.arg1 = 0;
            this.activity.handler.sendMessage(delayedDiagnoseCallable);
        }
        return null;
    }
}
