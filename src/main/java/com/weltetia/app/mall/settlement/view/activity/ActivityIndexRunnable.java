/*
 * Deferred task that, when run, asks the activity's floor controller to scroll to the floor index
 * captured at construction.
 */
package com.weltetia.app.mall.settlement.view.activity;

class ActivityIndexRunnable implements Runnable {

    final int index;
    final NewFillOrderActivity activity;

    ActivityIndexRunnable(NewFillOrderActivity act, int i) {
        activity = act;
        index = i;
    }

    @Override
    public void run() {
        activity.getFloorController().scrollToFloor(index);
    }
}
