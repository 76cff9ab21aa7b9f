/*
 * Closes the given dialog when its left button is tapped. In BindResultRunnable2, that dismissal
 * is what reaches the DismissResetListener and frees the flag.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    final BindResultRunnable2 owner;
    final JDDialog dialog;

    DismissDialogClickListener(BindResultRunnable2 owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
