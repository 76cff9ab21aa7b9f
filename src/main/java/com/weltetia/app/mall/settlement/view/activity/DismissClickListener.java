/*
 * On click, hides the activity's title bar and requests shipment types again. A payment-type
 * request is sent first, but only when supportType is 1.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final SelectPaymentAndDeliveryActivity activity;

    DismissClickListener(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.titleBar.setVisibility(View.GONE);
        if (activity.supportType == 1) {
            activity.requestPaymentType();
        }
        activity.requestShipmentTypes();
    }
}
