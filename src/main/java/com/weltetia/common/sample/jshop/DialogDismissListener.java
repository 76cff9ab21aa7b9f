/*
 * Closes the JDDialog it was built with. DongdongClickListener installs it as that dialog's
 * left-button handler.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DialogDismissListener implements View.OnClickListener {
    final DongdongClickListener dongdongListener;
    final JDDialog dialog;

    DialogDismissListener(DongdongClickListener dongdongListener, JDDialog dialog) {
        this.dongdongListener = dongdongListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
