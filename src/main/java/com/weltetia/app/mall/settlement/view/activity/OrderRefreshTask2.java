/*
 * Runnable that reloads the order through the activity's reloadOrder when it is run.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * 结算页刷新任务。
 */
class OrderRefreshTask2 implements Runnable {
    final NewFillOrderActivity activity;

    OrderRefreshTask2(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.reloadOrder();
    }
}
