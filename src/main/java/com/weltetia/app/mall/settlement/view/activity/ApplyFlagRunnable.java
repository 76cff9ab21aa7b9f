/*
 * Holds a boolean given at construction and, when run, passes it to applyFlag on the activity's
 * view controller, so that call can be queued as a Runnable.
 */
package com.weltetia.app.mall.settlement.view.activity;

class ApplyFlagRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final boolean flag;

    ApplyFlagRunnable(final NewFillOrderActivity activity, final boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        this.activity.getViewController().applyFlag(this.flag);
    }
}
