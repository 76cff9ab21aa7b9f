/*
 * Click listener that cancels its JDDialog, rather than dismissing it, when any bound view is
 * clicked.
 */
package com.weltetia.common.ui;

import android.view.View;

class JDDialogCancelListener implements View.OnClickListener {
    final JDDialog dialog;

    JDDialogCancelListener(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

}
