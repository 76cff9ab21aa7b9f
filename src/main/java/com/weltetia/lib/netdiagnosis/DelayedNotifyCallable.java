package com.weltetia.lib.netdiagnosis;

import android.os.Message;

import java.util.concurrent.Callable;

final class DelayedNotifyCallable implements Callable<Object> {
    final NetDiagnosisActivity activity;
    final Tasks.Task task;

    DelayedNotifyCallable(NetDiagnosisActivity activity, Tasks.Task task) {
        this.activity = activity;
        this.task = task;
    }

    // After one second, passes the handler on unless the task was cancelled; then message 3 is sent instead.
    @Override
    public final Object call() throws Exception {
        // A cancellation made during this sleep is only seen after the full second has passed.
        Thread.sleep(1000L);
        if (!this.task.isCancelled()) {
            NetDiagnosis.getInstance().notifyHandler(this.activity.handler);
        } else {
            // Gets message 3 from the activity's handler, so it is delivered back to that same
            // handler.
            Message msg = this.activity.handler.obtainMessage(3);
            msg.arg1 = 0;
            this.activity.handler.sendMessage(msg);
        }
        return null;
    }
}
