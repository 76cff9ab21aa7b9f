/*
 * Runnable that finishes the held CPProductListActivity when it runs, so closing the activity can
 * be posted as a task.
 */
package com.weltetia.app.mall.search;

final class FinishActivityRunnable implements Runnable {
    final CPProductListActivity activity;

    FinishActivityRunnable(CPProductListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.finish();
    }
}
