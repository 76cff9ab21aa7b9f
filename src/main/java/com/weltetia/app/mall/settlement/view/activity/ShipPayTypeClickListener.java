/*
 * Click handler that records a tracking event and then opens the shipment selection on
 * NewFillOrderActivity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ShipPayTypeClickListener implements View.OnClickListener {
    final NewFillOrderActivity.PayMethodHolder holder;

    ShipPayTypeClickListener(NewFillOrderActivity.PayMethodHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // When getSupportPaymentType returns 1, the event is Neworder_ShipPaytype and carries
        // getOrderType; any other value sends Neworder_ShipType with blank parameters.
        if(holder.activity.currentOrder.getSupportPaymentType() == 1) {
            holder.activity.onClickEventWithPageId("Neworder_ShipPaytype", "",
                    holder.activity.getOrderType(), "SettleAccounts_OrderNew");
        } else {
            holder.activity.onClickEventWithPageId("Neworder_ShipType", "", "", "SettleAccounts_OrderNew");
        }
        holder.activity.openShipmentSelection();
    }
}
