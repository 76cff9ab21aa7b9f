/*
 * Clears the activity's addressDialogShown2 flag when the back confirmation dialog closes,
 * whichever way it closes, so a later guarded dialog can appear.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

final class BackDialogDismissListener implements DialogInterface.OnDismissListener {
    final /* synthetic */ BackConfirmRunnable backRunnable;

    BackDialogDismissListener(BackConfirmRunnable backRunnable) {
        this.backRunnable = backRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.backRunnable.activity.addressDialogShown2 = false;
    }
}
