/*
 * Click handler that only dismisses the dialog it was built with, leaving the urge-order activity
 * and its state unchanged.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener implements View.OnClickListener {
    final MyOrderUrgeActivity activity;
    final JDDialog dialog;

    DialogDismissListener(MyOrderUrgeActivity myOrderUrgeActivity, JDDialog dialog) {
        this.activity = myOrderUrgeActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
