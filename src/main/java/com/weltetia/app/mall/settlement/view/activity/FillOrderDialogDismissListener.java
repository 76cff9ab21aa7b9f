/*
 * Dismiss listener that sets the activity's fetchDialogShown to false whenever the dialog closes,
 * whether by button, back press or code.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

final class FillOrderDialogDismissListener implements DialogInterface.OnDismissListener
{

    final NewFillOrderActivity activity;

    FillOrderDialogDismissListener(NewFillOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.fetchDialogShown = false;
    }

}
