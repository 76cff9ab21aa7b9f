/*
 * Sets the activity's bindDialogShown back to false once the balance dialog is dismissed, so
 * BindResultRunnable2 may show another.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.content.DialogInterface;

final class DismissResetListener implements DialogInterface.OnDismissListener {
    final BindResultRunnable2 owner;

    DismissResetListener(BindResultRunnable2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.activity.bindDialogShown = false;
    }
}
