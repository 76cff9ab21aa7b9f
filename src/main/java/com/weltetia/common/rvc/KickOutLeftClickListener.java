/*
 * Left-button handler of the kick-out dialog: calls the owner's logoutToLogin with the task's
 * activity, then dismisses the owner's errorDialog.
 */
package com.weltetia.common.rvc;

import android.view.View;

class KickOutLeftClickListener implements View.OnClickListener {
    final KickOutDialogTask task;

    KickOutLeftClickListener(KickOutDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        this.task.owner.logoutToLogin(this.task.activity);
        this.task.owner.errorDialog.dismiss();
    }
}
