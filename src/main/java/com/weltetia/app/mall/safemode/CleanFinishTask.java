/*
 * Runnable that CleanTask posts to the UI thread, so that CleanHandler.onCleanFinished updates the
 * views there once cleaning ends.
 */
package com.weltetia.app.mall.safemode;

class CleanFinishTask implements Runnable {
    final CleanTask cleanTask;

    CleanFinishTask(CleanTask cleanTask) {
        this.cleanTask = cleanTask;
    }

    @Override
    public void run() {
        cleanTask.cleanHandler.onCleanFinished();
    }
}
