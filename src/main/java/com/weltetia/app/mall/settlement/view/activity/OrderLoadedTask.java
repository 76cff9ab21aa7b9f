/*
 * Runnable that passes the order and refresh flag captured when it was built to accessShowOrder.
 * The order shown is that one, not one read from the activity when the task runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 订单首次取得后，在主线程显示
 */
final class OrderLoadedTask implements Runnable {
    final NewFillOrderActivity activity;
    final NewCurrentOrder order;
    final boolean refresh;

    OrderLoadedTask(NewFillOrderActivity activity, NewCurrentOrder order, boolean refresh) {
        this.activity = activity;
        this.order = order;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        NewFillOrderActivity.accessShowOrder(activity, order, refresh);
    }
}
