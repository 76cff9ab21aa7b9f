/*
 * Does what OrderLoadedTask does: it hands its captured order and refresh flag to accessShowOrder
 * when it runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 订单按改动重新计算后，在主线程显示
 */
final class OrderRefreshedTask implements Runnable {
    final NewFillOrderActivity activity;
    final NewCurrentOrder order;
    final boolean refresh;

    OrderRefreshedTask(NewFillOrderActivity activity, NewCurrentOrder order, boolean refresh) {
        this.activity = activity;
        this.order = order;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        NewFillOrderActivity.accessShowOrder(activity, order, refresh);
    }
}
