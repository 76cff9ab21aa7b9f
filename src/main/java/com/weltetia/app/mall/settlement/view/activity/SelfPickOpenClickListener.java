/*
 * Opens the self-pick screen through the activity when the attached view is clicked, the same call
 * SelfPickSiteClickListener makes.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class SelfPickOpenClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;
    SelfPickOpenClickListener(SelectPaymentAndDeliveryActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSelfPickActivity();
    }
}
