/*
 * Handles a tap on the shipping type row: logs a click event, then posts code 9 with no bundle
 * through the owning section's callback.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;

class ShipTypeClickListener implements View.OnClickListener {

    final ShipmentPaymentView.ShipmentViewHolder shipmentSection;

    ShipTypeClickListener(ShipmentPaymentView.ShipmentViewHolder shipmentSection) {
        this.shipmentSection = shipmentSection;
    }

    @Override
    public void onClick(View v) {
        String shipType = "Neworder_ShipType";
        // When the order's supported payment type is 1, the event id becomes Neworder_ShipPaytype
        // and carries the owner's order summary; otherwise Neworder_ShipType is logged with an
        // empty value.
        if (shipmentSection.owner.order.getSupportPaymentType() == 1) {
            shipType = "Neworder_ShipPaytype";
            FillOrderMtaUtils.onClickEventWithPageId(shipType, "", shipmentSection.owner.getOrderSummary(), "SettleAccounts_OrderNew");
        } else {
            FillOrderMtaUtils.onClickEventWithPageId(shipType, "", "", "SettleAccounts_OrderNew");
        }
        shipmentSection.owner.getCallbackOrDefault().onBundleCancel(9, null);
    }
}
