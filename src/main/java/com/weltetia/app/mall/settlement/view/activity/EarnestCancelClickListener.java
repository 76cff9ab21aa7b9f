/*
 * Cancel button of the presale earnest dialog: it only dismisses the dialog and leaves the earnest
 * checkbox unchanged. The dismiss listener then clears the shared dialog flag.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class EarnestCancelClickListener implements View.OnClickListener {
    final /* synthetic */ EarnestDialogRunnable earnestRunnable;
    final /* synthetic */ JDDialog val$dialog;

    EarnestCancelClickListener(EarnestDialogRunnable earnestRunnable, JDDialog dialog) {
        this.earnestRunnable = earnestRunnable;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.val$dialog.dismiss();
    }
}
