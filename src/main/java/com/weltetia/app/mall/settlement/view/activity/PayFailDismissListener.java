/*
 * Dismiss listener attached to the payment-failure dialog; its onDismiss body is empty, so closing
 * the dialog triggers nothing more.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class PayFailDismissListener implements DialogInterface.OnDismissListener {
    final PayFailDialogTask payFailTask;

    PayFailDismissListener(PayFailDialogTask payFailTask) {
        this.payFailTask = payFailTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
