/*
 * Dismiss listener that clears only the activity's dialog-showing flag. Unlike the variant that
 * resets both flags, it leaves the alert-showing flag as it is.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class DismissResetSubmitListener implements DialogInterface.OnDismissListener {

    final NewFillOrderActivity activity;

    DismissResetSubmitListener(NewFillOrderActivity act) {
        activity = act;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.isDialogShowing = false;
    }
}
