package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ResetDefaultClickListener implements View.OnClickListener {
    final EditOrderAddressActivityNew activity;

    ResetDefaultClickListener(EditOrderAddressActivityNew editOrderAddressActivity) {
        activity = editOrderAddressActivity;
    }

    public final void onClick(View view) {
        // Disabled for 2000 ms so repeated taps are dropped.
        view.setEnabled(false);
        activity.post(new ReEnableDelayedRunnable(this, view), 2000);
        // Form data is collected first, before receiverType is reset to 0 for the default receiver
        // view.
        activity.collectFormData();
        if (view == activity.defaultReceiverView) {
            activity.receiverType = 0;
            activity.switchReceiverType(activity.receiverType);
        }
    }
}
