/*
 * Click listener that dismisses the given JDDialog, so any view it is attached to can close that
 * dialog.
 */
package com.weltetia.common.ui;

import android.view.View;

class JDDialogFactoryDismissListener implements View.OnClickListener {
    final JDDialogFactory factory;
    final JDDialog dialog;
    JDDialogFactoryDismissListener(JDDialogFactory factory, JDDialog dialog) {
        this.factory = factory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
