/*
 * Click listener that dismisses the JDBottomDialog it was built with, whichever view was clicked.
 */
package com.weltetia.common.ui;

import android.view.View;

class JDBottomDialogDismissListener implements View.OnClickListener {

    final JDBottomDialog dialog;
    JDBottomDialogDismissListener(JDBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
