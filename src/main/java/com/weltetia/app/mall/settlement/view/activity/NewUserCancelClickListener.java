/*
 * Cancel handler for the new-user dialog that finishes the fill-order activity, logs the cancel
 * event with the page-tracking parameter and then dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class NewUserCancelClickListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;
    final JDDialog dialog;

    NewUserCancelClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.fillOrderActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // finish() is called first; the event call and dismiss still run within this same click.
        this.fillOrderActivity.finish();
        this.fillOrderActivity.onClickEventWithPageId("Neworder_NewUser_Cancel", "", this.fillOrderActivity.getPageTrackParam(), "SettleAccounts_OrderNew");
        this.dialog.dismiss();
    }
}
