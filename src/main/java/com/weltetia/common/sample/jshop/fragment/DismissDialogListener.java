/*
 * Closes the dialog it was built with when clicked. It serves as the left button handler of the
 * add-to-cart success dialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissDialogListener implements View.OnClickListener {
    final CardDialogRunnable parent;
    final JDDialog dialog;

    DismissDialogListener(CardDialogRunnable parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
