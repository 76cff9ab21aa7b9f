/*
 * Shows CompleteOrderActivity's loadingDialog, creating it on first use and setting its title when
 * one is given.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

final class ShowLoadingDialogRunnable implements Runnable
{
    final CompleteOrderActivity activity;
    final String title;
    ShowLoadingDialogRunnable(CompleteOrderActivity activity,String title)
    {
        this.activity = activity;
        this.title = title;
    }
    public final void run()
    {
        if (activity.loadingDialog == null) {
            // initLoadingDialog must leave loadingDialog set, as the lines below use it without a
            // null check.
            activity.initLoadingDialog();
        }
        // A null or empty title keeps the dialog's current title.
        if (!TextUtils.isEmpty(title)) {
            activity.loadingDialog.setTitle(title);
        }

        // show is called only while hidden, so posting this several times shows the dialog once.
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
