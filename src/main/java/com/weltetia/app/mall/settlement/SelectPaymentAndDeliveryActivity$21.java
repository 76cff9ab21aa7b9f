/*
 * Runnable that writes the name of the PickSite captured at construction into the activity's
 * self-pick site-name text view, then invalidates the self-pick address layout so the change is
 * redrawn.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.PickSite;

class SelectPaymentAndDeliveryActivity$21 implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;
    final PickSite details;

    SelectPaymentAndDeliveryActivity$21(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity, PickSite pickSite) {
        this.activity = selectPaymentAndDeliveryActivity;
        this.details = pickSite;
    }

    @Override
    public void run() {
        this.activity.mTvSelfPickSiteName.setText(this.details.getName());
        this.activity.mLayoutDelvierySelfPickAddress.invalidate();
    }
}
