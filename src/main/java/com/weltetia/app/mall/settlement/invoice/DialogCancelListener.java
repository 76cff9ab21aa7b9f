/*
 * Click listener that cancels the JDDialog it was built with; FormHelper.showAlertDialog attaches
 * it to the dialog's left button.
 */
package com.weltetia.app.mall.settlement.invoice;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogCancelListener implements View.OnClickListener {
    final JDDialog dialog;

    DialogCancelListener(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
