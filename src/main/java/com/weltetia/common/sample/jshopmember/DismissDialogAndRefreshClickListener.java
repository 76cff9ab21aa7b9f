/*
 * Dialog button handler that closes the dialog it was built with and then passes control to the
 * member activity's confirm handling.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissDialogAndRefreshClickListener implements View.OnClickListener {
    final JshopMemberActivity activity;
    final JDDialog dialog;

    DismissDialogAndRefreshClickListener(JshopMemberActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the activity callback runs, so the callback sees it
        // already closed.
        dialog.dismiss();
        activity.handleDialogConfirm();
    }
}
