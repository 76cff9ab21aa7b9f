/*
 * Handles a tap on the payment type row: posts code 8 with no bundle through the owning section's
 * callback, then logs the Neworder_PayType click event for the order page.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;

class PayTypeClickListener implements View.OnClickListener {

    final ShipmentPaymentView.ShipmentViewHolder shipmentSection;

    PayTypeClickListener(ShipmentPaymentView.ShipmentViewHolder shipmentSection) {
        this.shipmentSection = shipmentSection;
    }

    @Override
    public void onClick(View v) {
        shipmentSection.owner.getCallbackOrDefault().onBundleCancel(8, null);
        FillOrderMtaUtils.onClickEventWithPageId("Neworder_PayType", "SettleAccounts_OrderNew");
    }
}
