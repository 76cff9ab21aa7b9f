/*
 * Sends an urge-order request for the activity's order on each click, disabling the button first
 * and posting a delayed re-enable.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

import com.weltetia.app.mall.personel.UrgeOrderUtils;

final class RequestButtonClickListener implements View.OnClickListener {
    final LogisticsOrderDetail activity;

    RequestButtonClickListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    public final void onClick(View v) {
        this.activity.urgeButton.setClickable(false);
        // The first product id is sent, or an empty string when productIds is empty.
        UrgeOrderUtils.requestUrgeOrder(this.activity, this.activity.orderId, 1, this.activity.venderId, this.activity.sendTime, this.activity.vehicleNo, this.activity.productIds.size() > 0 ? this.activity.productIds.get(0) : "", this.activity.orderType);
        // Re-enabling after 1000 ms limits taps to about one request per second.
        this.activity.post(new ReEnableClickRunnable(this), 1000);
    }
}
