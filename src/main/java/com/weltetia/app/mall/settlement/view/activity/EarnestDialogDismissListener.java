/*
 * Clears the activity's addressDialogShown2 flag when the earnest dialog closes, whichever way it
 * closes, so the next guarded dialog can appear.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

final class EarnestDialogDismissListener implements DialogInterface.OnDismissListener {
    final /* synthetic */ EarnestDialogRunnable earnestRunnable;

    EarnestDialogDismissListener(EarnestDialogRunnable earnestRunnable) {
        this.earnestRunnable = earnestRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.earnestRunnable.activity.addressDialogShown2 = false;
    }
}
