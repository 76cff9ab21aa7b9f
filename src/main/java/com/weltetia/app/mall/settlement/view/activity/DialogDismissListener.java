/*
 * When a dialog this listener is registered on is dismissed, it also dismisses the JDDialog given
 * at construction, so that dialog closes together with the one that fired the event.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

import com.weltetia.common.ui.JDDialog;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final JDDialog dialog;
    final NewFillOrderActivity activity;

    DialogDismissListener(final NewFillOrderActivity activity, final JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.dismiss();
    }
}
