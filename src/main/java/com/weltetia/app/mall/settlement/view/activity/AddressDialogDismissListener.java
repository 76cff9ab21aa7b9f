package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

/**
 * Clears the activity's isProcessing on every dismissal of the dialog, whatever closed it.
 */
final class AddressDialogDismissListener implements DialogInterface.OnDismissListener
{
    final LocationConfirmDialogTask outer;

    AddressDialogDismissListener(LocationConfirmDialogTask outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog)
    {
        outer.activity.isProcessing = false;
    }

}
