/*
 * Click listener that sends every click to the activity's startSelfPickActivity(), whichever view
 * was clicked, and keeps no other state.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

class SelectPaymentAndDeliveryActivity$10 implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;

    SelectPaymentAndDeliveryActivity$10(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.startSelfPickActivity();
    }
}
