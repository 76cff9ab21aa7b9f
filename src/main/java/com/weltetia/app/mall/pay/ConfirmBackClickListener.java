/*
 * Handles the change-pay dialog's right button. A CashDeskResultListener callback receives
 * onCancel, and any other non-null callback gets setConfig with the dialog's config. The dialog is
 * then dismissed; a null dialog makes the click do nothing.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

import com.weltetia.common.utils.pay.CashDeskResultListener;

class ConfirmBackClickListener implements View.OnClickListener {
    final CashierDialog dialogHelper;

    ConfirmBackClickListener(CashierDialog dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(View v) {
        if (dialogHelper.changePayDialog != null) {
            if (dialogHelper.callback != null && dialogHelper.callback instanceof CashDeskResultListener) {
                ((CashDeskResultListener) dialogHelper.callback).onCancel();
            } else if (dialogHelper.callback != null) {
                dialogHelper.callback.setConfig(dialogHelper.config);
            }
            dialogHelper.changePayDialog.dismiss();
        }
    }
}
