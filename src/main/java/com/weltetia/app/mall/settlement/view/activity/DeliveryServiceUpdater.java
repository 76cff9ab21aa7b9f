/*
 * Runnable that passes one DeliveryServiceInfo, possibly null, to the activity's
 * updateDeliveryServices. It reaches the activity through the listener that created it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.DeliveryServiceInfo;

final class DeliveryServiceUpdater implements Runnable {

    final DeliveryServiceInfo info;
    final DeliveryServiceHttpListener parentListener;

    DeliveryServiceUpdater(DeliveryServiceHttpListener deliveryServiceHttpListener, DeliveryServiceInfo info) {
        parentListener = deliveryServiceHttpListener;
        this.info = info;
    }

    @Override
    public final void run() {
        parentListener.activity.updateDeliveryServices(info);
    }
}
