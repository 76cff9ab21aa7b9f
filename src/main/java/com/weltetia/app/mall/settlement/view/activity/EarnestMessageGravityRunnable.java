/*
 * Centers the earnest dialog's message text. It is posted to the message view rather than run at
 * once, so the gravity is applied on a later pass of the UI thread.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.Gravity;

import com.weltetia.common.ui.JDDialog;

final class EarnestMessageGravityRunnable implements Runnable {
    final /* synthetic */ EarnestDialogRunnable earnestRunnable;
    final /* synthetic */ JDDialog val$dialog;

    EarnestMessageGravityRunnable(EarnestDialogRunnable earnestRunnable, JDDialog dialog) {
        this.earnestRunnable = earnestRunnable;
        this.val$dialog = dialog;
    }

    @Override
    public void run() {
        this.val$dialog.messageView.setGravity(Gravity.CENTER);
    }
}
