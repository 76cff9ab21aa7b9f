/*
 * On a tap of the deliveryman picture, opens the delivery staff page for the courier's staff
 * number, passing two fixed tracking ids.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

final class DeliverManClickListener implements View.OnClickListener {
    final DeliverManClickAdapter adapter;

    DeliverManClickListener(DeliverManClickAdapter deliverManClickAdapter) {
        this.adapter = deliverManClickAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Reads courierInfo from orderDetail at click time, not the adapter's copy, and does
        // nothing while it is null.
        if (this.adapter.outer.orderDetail.courierInfo != null) {
            this.adapter.outer.orderDetail.openDeliveryStaff(this.adapter.outer.orderDetail.courierInfo.getStaffNo(), "OrderFollow_CourierFollow", "OrderCenter_Follow");
        }
    }
}
