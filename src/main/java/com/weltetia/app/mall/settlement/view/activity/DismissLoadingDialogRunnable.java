/*
 * Dismisses CompleteOrderActivity's loadingDialog when posted, doing nothing if the dialog was
 * never created or is already hidden.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class DismissLoadingDialogRunnable implements Runnable
{
    final CompleteOrderActivity activity;


    DismissLoadingDialogRunnable(CompleteOrderActivity activity)
    {
        this.activity = activity;
    }
    public final void run()
    {
        if ((activity.loadingDialog != null) && (activity.loadingDialog.isShowing()))
            activity.loadingDialog.dismiss();
    }
}
