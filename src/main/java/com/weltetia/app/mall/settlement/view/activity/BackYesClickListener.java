/*
 * Handles the confirm button of the back dialog. It runs the activity's title-back handling,
 * records the Neworder_BackYes event and dismisses the dialog; the dismiss listener then clears
 * the shared flag.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class BackYesClickListener implements View.OnClickListener {
    final /* synthetic */ BackConfirmRunnable backRunnable;
    final /* synthetic */ JDDialog val$dialog;

    BackYesClickListener(BackConfirmRunnable backRunnable, JDDialog dialog) {
        this.backRunnable = backRunnable;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.backRunnable.activity.onTitleBack();
        this.backRunnable.activity.onClickEventWithPageId("Neworder_BackYes", "", backRunnable.activity.getOrderType(), "SettleAccounts_OrderNew");
        this.val$dialog.dismiss();
    }
}
