/*
 * Click handler that opens the self-pick flow through the activity's startSelfPickActivity,
 * behaving the same as SelfPickLinkClickListener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class SelfPickClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;

    SelfPickClickListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSelfPickActivity();
    }
}
