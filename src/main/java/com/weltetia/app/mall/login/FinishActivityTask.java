package com.weltetia.app.mall.login;

import com.weltetia.app.mall.utils.MyActivity;

/**
 * Finishes the given activity, ignoring any failure.
 */
final class FinishActivityTask implements Runnable {
    final MyActivity activity;

    FinishActivityTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Throwable is caught so a failing finish never escapes the posted task.
            activity.finish();
        } catch (Throwable e) {
            // finish failed, ignore
        }
    }
}
