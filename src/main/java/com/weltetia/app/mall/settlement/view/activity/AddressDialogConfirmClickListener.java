/*
 * Confirm button of the location confirmation dialog: it calls onSearchStart on the activity
 * reached through the LocationConfirmDialogTask and then dismisses the dialog, so any dismiss
 * listener runs after onSearchStart.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class AddressDialogConfirmClickListener implements android.view.View.OnClickListener
{
    final LocationConfirmDialogTask outer;

    final JDDialog dialog;

    AddressDialogConfirmClickListener(LocationConfirmDialogTask outer, JDDialog dialog)
    {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        outer.activity.onSearchStart();
        dialog.dismiss();
    }

}
