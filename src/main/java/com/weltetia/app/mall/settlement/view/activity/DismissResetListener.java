/*
 * Dismiss listener that clears both the activity's dialog-showing flag and its alert-showing flag,
 * so either kind of dialog can be shown again.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class DismissResetListener implements DialogInterface.OnDismissListener {

    final NewFillOrderActivity activity;
    DismissResetListener(NewFillOrderActivity act) {
        activity = act;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.isDialogShowing = false;
        activity.isAlertShowing = false;
    }
}
