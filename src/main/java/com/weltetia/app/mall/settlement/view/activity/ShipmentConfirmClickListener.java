/*
 * Click handler that passes every click to SelectPaymentAndDeliveryActivity.onConfirmShipment,
 * whatever view was clicked.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ShipmentConfirmClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;

    ShipmentConfirmClickListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onConfirmShipment();
    }
}
