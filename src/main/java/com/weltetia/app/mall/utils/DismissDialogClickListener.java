/*
 * Left-button handler for the dialog built by ShowLatestVersionDialog. A click dismisses that
 * dialog, which in turn fires LatestDialogDismissListener.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissDialogClickListener implements android.view.View.OnClickListener {

    final ShowLatestVersionDialog owner;
    final JDDialog                dialog;

    DismissDialogClickListener(ShowLatestVersionDialog owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
