/*
 * A Runnable that finishes the given activity when run; CrashHandlerImpl posts it to that activity
 * during crash handling.
 */
package com.weltetia.lib.crash;

import com.weltetia.common.frame.IMyActivity;

class FinishActivityTask implements Runnable {
    final CrashHandlerImpl handler;
    final IMyActivity activity;

    FinishActivityTask(final CrashHandlerImpl handler, final IMyActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    public void run() {
        activity.finish();
    }
}
