/*
 * Runnable whose only action is to finish the fill-order activity, so the close can be posted like
 * any other task.
 */
package com.weltetia.app.mall.settlement.view.activity;

class FinishActivityTask implements Runnable {
    final NewFillOrderActivity fillOrderActivity;

    FinishActivityTask(NewFillOrderActivity activity) {
        this.fillOrderActivity = activity;
    }

    @Override
    public void run() {
        this.fillOrderActivity.finish();

    }

}
