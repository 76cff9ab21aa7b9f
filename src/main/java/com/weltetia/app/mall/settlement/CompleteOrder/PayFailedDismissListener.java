/*
 * Dismiss listener set on the payment-failed dialog; it keeps the runnable that built the dialog
 * and takes no action on dismiss.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.content.DialogInterface;

class PayFailedDismissListener implements DialogInterface.OnDismissListener {
    final PayFailedDialogRunnable runnable;
    PayFailedDismissListener(PayFailedDialogRunnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
