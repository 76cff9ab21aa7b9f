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
        // Form data is collected first, then the confirm button saves with receiverType reset to 0 (a
        // normal save).
        activity.readInputFields();
        if (view == activity.confirmButton) {
            activity.receiverType = 0;
            activity.saveAddress(activity.receiverType);
        }
    }
}
