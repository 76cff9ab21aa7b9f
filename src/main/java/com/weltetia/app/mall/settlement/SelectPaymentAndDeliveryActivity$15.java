/*
 * Runnable that sets the small-goods and big-goods shipment sections to the visibility value given
 * at construction, so both show or hide together when it runs.
 */
package com.weltetia.app.mall.settlement;

class SelectPaymentAndDeliveryActivity$15 implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;
    final int visible;

    SelectPaymentAndDeliveryActivity$15(SelectPaymentAndDeliveryActivity activity, int visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
	activity.mLayoutJdShipmentSmallGoods.setVisibility(visible);
        activity.mLayoutJdShipmentBigGoods.setVisibility(visible);
    }
}
