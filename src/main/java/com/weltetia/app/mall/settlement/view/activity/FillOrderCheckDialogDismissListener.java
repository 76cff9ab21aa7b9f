/*
 * Dismiss listener that, when the dialog it is attached to closes, also dismisses the
 * JDCheckDialog it holds, so the two dialogs close together.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

import com.weltetia.common.ui.JDCheckDialog;

final class FillOrderCheckDialogDismissListener implements DialogInterface.OnDismissListener
{

    final NewFillOrderActivity activity;
    
    final JDCheckDialog dialog;

    FillOrderCheckDialogDismissListener(NewFillOrderActivity activity, JDCheckDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        dialog.dismiss();
    }

}
