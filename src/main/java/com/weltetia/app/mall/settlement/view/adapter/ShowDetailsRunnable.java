/*
 * Opens the pickup site details dialog when run from the activity's posted queue. It builds the
 * dialog through createDetailsDialog on the adapter's activity, does nothing if that returns null,
 * and lets a touch outside the dialog close it.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.app.Dialog;

import com.weltetia.common.entity.SelfPickDetails;

final class ShowDetailsRunnable
    implements Runnable
{
    final PickSiteAdapter adapter;
    final SelfPickDetails details;

    ShowDetailsRunnable(PickSiteAdapter adapter, SelfPickDetails details)
    {
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public final void run()
    {
        Dialog dialog = adapter.createDetailsDialog(adapter.mContext, details);
        if (dialog == null)
        {
            return;
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
