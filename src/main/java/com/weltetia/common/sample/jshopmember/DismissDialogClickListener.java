/*
 * Dialog button handler that only dismisses the dialog it was built with. The activity reference
 * is stored but never read here.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final JshopMemberActivity activity;
    final JDDialog dialog;

    DismissDialogClickListener(JshopMemberActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
