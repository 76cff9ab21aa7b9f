/*
 * Dismiss listener for the submit dialog that sets the activity's isDialogShowing flag to false,
 * whichever way the dialog was closed.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class SubmitDialogDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity fillOrderActivity;

    SubmitDialogDismissListener(NewFillOrderActivity activity) {
        this.fillOrderActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fillOrderActivity.isDialogShowing = false;
    }
}
