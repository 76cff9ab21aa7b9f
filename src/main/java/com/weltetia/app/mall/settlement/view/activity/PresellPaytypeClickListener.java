/*
 * Handles a click on the presell ship and pay-type control. It logs the event, then calls the
 * activity's onBundleCancel with code 8 and null.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class PresellPaytypeClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;

    PresellPaytypeClickListener(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClickEventWithPageId("Neworder_PresellShipPaytype", "SettleAccounts_OrderNew");
        this.activity.onBundleCancel(8, null);
    }
}
