/*
 * Runnable that hands one parsed DeliveryInfo to the activity's getNewShipmentInfo. It reaches the
 * activity through the ShipmentTypesHttpListener that created it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.DeliveryInfo;

final class ShipmentTypesUpdater implements Runnable {

    final DeliveryInfo info;
    final ShipmentTypesHttpListener parentListener;

    ShipmentTypesUpdater(ShipmentTypesHttpListener shipmentTypesHttpListener, DeliveryInfo info) {
        parentListener = shipmentTypesHttpListener;
        this.info = info;
    }

    @Override
    public final void run() {
        parentListener.activity.getNewShipmentInfo(info);
    }
}
