/*
 * Runnable that calls refreshOrder on the fill-order activity, so an order refresh can be posted
 * as a task.
 */
package com.weltetia.app.mall.settlement.view.activity;

class OrderRefreshTask implements Runnable {
    final NewFillOrderActivity fillOrderActivity;

    OrderRefreshTask(NewFillOrderActivity activity) {
        this.fillOrderActivity = activity;
    }

    @Override
    public void run() {
        fillOrderActivity.refreshOrder();
    }

}
