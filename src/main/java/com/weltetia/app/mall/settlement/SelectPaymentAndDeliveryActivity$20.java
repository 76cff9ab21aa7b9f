/*
 * Runnable that shows the pName of the SelfPickDetails captured at construction in the self-pick
 * site-name text view, then invalidates the self-pick address layout so it is redrawn.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.SelfPickDetails;

class SelectPaymentAndDeliveryActivity$20 implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;
    final SelfPickDetails details;

    SelectPaymentAndDeliveryActivity$20(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity, SelfPickDetails selfPickDetails) {
        this.activity = selectPaymentAndDeliveryActivity;
        this.details = selfPickDetails;
    }

    @Override
    public void run() {
        this.activity.mTvSelfPickSiteName.setText(this.details.getpName());
        this.activity.mLayoutDelvierySelfPickAddress.invalidate();
    }
}
