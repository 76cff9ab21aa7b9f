/*
 * Handles the change-pay dialog's left button. A CashDeskResultListener callback receives onResult
 * with the dialog's changePayUrl, and any other callback gets only onFinish. The dialog is then
 * dismissed; a null dialog makes the click do nothing.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

import com.weltetia.common.utils.pay.CashDeskResultListener;

class ChangePayClickListener implements View.OnClickListener {
    final CashierDialog dialogHelper;

    ChangePayClickListener(CashierDialog dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(View v) {
        if (dialogHelper.changePayDialog != null) {
            if (dialogHelper.callback != null && dialogHelper.callback instanceof CashDeskResultListener) {
                ((CashDeskResultListener) dialogHelper.callback).onResult(dialogHelper.changePayUrl);
            } else if (dialogHelper.callback != null) {
                dialogHelper.callback.onFinish();
            }
            dialogHelper.changePayDialog.dismiss();
        }
    }
}
