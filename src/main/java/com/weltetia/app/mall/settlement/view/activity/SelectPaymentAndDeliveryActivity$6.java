/*
 * Defers filling the activity's delivery views with the captured delivery info until the Runnable
 * runs, so the captured object is used rather than a later field value.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.DeliveryInfoNew;

class SelectPaymentAndDeliveryActivity$6 implements Runnable {
    final SelectPaymentAndDeliveryActivity this$0;
    final DeliveryInfoNew val$deliveryInfoNew;

    SelectPaymentAndDeliveryActivity$6(SelectPaymentAndDeliveryActivity activity, DeliveryInfoNew deliveryInfoNew) {
        this$0 = activity;
        val$deliveryInfoNew = deliveryInfoNew;
    }

    @Override
    public void run() {
        this$0.assignValueForDeliveryView(val$deliveryInfoNew);
    }
}
