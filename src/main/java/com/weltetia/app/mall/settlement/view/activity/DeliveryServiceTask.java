/*
 * Runnable that opens the delivery service dialog through showDeliveryServiceDialog when it runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class DeliveryServiceTask implements Runnable {
    final NewFillOrderActivity activity;

    DeliveryServiceTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showDeliveryServiceDialog();
    }
}
