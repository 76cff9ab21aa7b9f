/*
 * Runnable that applies a DeliveryInfo to the activity's delivery views through
 * assignValueForDeliveryView; it holds the parent handler and the info to apply and does nothing
 * else when run.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.DeliveryInfo;

class SelectPaymentAndDeliveryActivity$2$1 implements Runnable {
    final SelectPaymentAndDeliveryActivity$2 parent;
    final DeliveryInfo deliveryInfo;

    SelectPaymentAndDeliveryActivity$2$1(SelectPaymentAndDeliveryActivity$2 parent, DeliveryInfo deliveryInfo) {
        this.parent = parent;
        this.deliveryInfo = deliveryInfo;
    }

    @Override
    public void run() {
	parent.activity.assignValueForDeliveryView(deliveryInfo);
    }
}
