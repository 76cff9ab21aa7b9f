/*
 * Handles the pay dialog's left button: if the dialog exists, it calls the callback's onFinish
 * when a callback is set, then dismisses the dialog.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

/**
 *
 * 监听dialog中Cancel Listener
 */
class BackCancelClickListener implements View.OnClickListener {
    final CashierDialog dialogHelper;

    BackCancelClickListener(CashierDialog dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(View v) {
        if (dialogHelper.payDialog != null) {
            if (dialogHelper.callback != null) {
                dialogHelper.callback.onFinish();
            }
            dialogHelper.payDialog.dismiss();
        }
    }
}
