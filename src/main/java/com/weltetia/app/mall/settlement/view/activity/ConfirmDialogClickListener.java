/*
 * Confirm-button handler for a dialog from PayFailedDialogTask: it opens ProductNavigator using
 * the host task's activity as context, then dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.ui.JDDialog;

final class ConfirmDialogClickListener implements View.OnClickListener {
    final /* synthetic */ PayFailedDialogTask host;
    final /* synthetic */ JDDialog val$dialog;

    ConfirmDialogClickListener(PayFailedDialogTask host, JDDialog dialog) {
        this.host = host;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ProductNavigator.open(host.activity);
        this.val$dialog.dismiss();
    }
}
