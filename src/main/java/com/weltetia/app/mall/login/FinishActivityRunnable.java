/*
 * Runnable that finishes the given MyActivity when it runs, and swallows any Throwable so that a
 * failed finish never reaches the thread that runs it.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.utils.MyActivity;

final class FinishActivityRunnable implements Runnable {
    final MyActivity activity;

    FinishActivityRunnable(MyActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.activity.finish();
        } catch (Throwable th) {
        }
    }
}
