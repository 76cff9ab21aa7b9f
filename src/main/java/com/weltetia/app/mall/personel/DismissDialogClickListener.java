/*
 * Click handler that closes a dialog and does nothing else: either a JDDialog given directly or,
 * when built from the activity, that activity's cleanDialog.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    final MessageCenterSettingActivity activity;
    final JDDialog jdDialog;

    /**
     * Each constructor sets exactly one of the two fields and leaves the other null; onClick
     * checks jdDialog first.
     */
    DismissDialogClickListener(MessageCenterSettingActivity msgCenterSettingActivity) {
        this.activity = msgCenterSettingActivity;
        this.jdDialog = null;
    }

    DismissDialogClickListener(JDDialog jdDialog) {
        this.activity = null;
        this.jdDialog = jdDialog;
    }

    /**
     * Only closes the dialog it was given, else the clean-messages dialog; nothing is cleared.
     */
    public final void onClick(View view) {
        if (jdDialog != null) {
            jdDialog.dismiss();
            return;
        }
        this.activity.cleanDialog.dismiss();
    }
}
