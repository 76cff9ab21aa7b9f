/*
 * Dismiss listener that sets the activity's isDialogShowing flag back to false when the payment
 * dialog closes, however it was closed.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity fillOrderActivity;

    PayDialogDismissListener(NewFillOrderActivity activity) {
        this.fillOrderActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fillOrderActivity.isDialogShowing = false;
    }
}
