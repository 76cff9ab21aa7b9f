/*
 * Dismiss listener for the new-user dialog that sets the activity's isDialogShowing flag back to
 * false on every close, whichever button caused it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class NewUserDialogDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity fillOrderActivity;

    NewUserDialogDismissListener(NewFillOrderActivity activity) {
        this.fillOrderActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fillOrderActivity.isDialogShowing = false;
    }
}
