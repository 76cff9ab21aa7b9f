/*
 * Packages a delivery-service entity with the settlement activity so that filling the
 * delivery-service view can be handed off as a Runnable and executed by whoever schedules it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.DeliveryServiceInfo;

class AssignDeliveryServiceRunnable implements Runnable {

    final SelectPaymentAndDeliveryActivity activity;

    final DeliveryServiceInfo deliveryServiceInfo;

    AssignDeliveryServiceRunnable(SelectPaymentAndDeliveryActivity activity, DeliveryServiceInfo deliveryServiceInfo) {
        this.activity = activity;
        this.deliveryServiceInfo = deliveryServiceInfo;
    }

    @Override
    public void run() {
        activity.assignValueForDeliveryServiceView(deliveryServiceInfo);
    }

}
