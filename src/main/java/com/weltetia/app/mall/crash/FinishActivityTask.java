/*
 * Runnable that finishes the activity it was built with; CrashHandler posts it to that activity
 * when a crash is intercepted.
 */
package com.weltetia.app.mall.crash;

import com.weltetia.common.frame.IMyActivity;

class FinishActivityTask implements Runnable {
    final IMyActivity myActivity;
    final CrashHandler crashHandler;

    FinishActivityTask(CrashHandler crashHandler, IMyActivity myActivity) {
        this.crashHandler=crashHandler;
        this.myActivity=myActivity;
    }

    @Override
    public void run() {
        myActivity.finish();
    }
}
