/*
 * Handles the pay dialog's right button: if the dialog exists, it passes the dialog's config to
 * setConfig and then dismisses the dialog; that config is null for message-only dialogs.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

class BackConfirmClickListener implements View.OnClickListener {
    final CashierDialog dialogHelper;

    BackConfirmClickListener(CashierDialog dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(View v) {
        if (dialogHelper.payDialog != null) {
            if (dialogHelper.callback != null) {
                dialogHelper.callback.setConfig(dialogHelper.config);
            }
            dialogHelper.payDialog.dismiss();
        }
    }
}
