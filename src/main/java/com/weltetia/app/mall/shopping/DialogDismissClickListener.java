/*
 * Left-button handler of the pack delete dialog built in PackDeleteLongClickListener: a click only
 * dismisses the dialog and leaves the cart as it was.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final PackDeleteLongClickListener parent;
    final JDDialog dialog;

    DialogDismissClickListener(PackDeleteLongClickListener parent, JDDialog jdDialog) {
        this.parent = parent;
        this.dialog = jdDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
