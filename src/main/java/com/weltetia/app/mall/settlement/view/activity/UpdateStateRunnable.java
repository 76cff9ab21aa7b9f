/*
 * Holds two booleans and, when run, passes them in the same order to updateState on the activity's
 * view controller, so that call can be queued as a Runnable for later execution.
 */
package com.weltetia.app.mall.settlement.view.activity;

class UpdateStateRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final boolean firstFlag;
    final boolean secondFlag;

    UpdateStateRunnable(final NewFillOrderActivity activity, final boolean firstFlag, final boolean secondFlag) {
        this.activity = activity;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public void run() {
        this.activity.getViewController().updateState(this.firstFlag, this.secondFlag);
    }
}
