/*
 * Click handler that dismisses the activity's passwordDialog; the dialog is used without a null
 * check, so it must exist before the click.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final QBChargeActivity activity;

    CloseDialogClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.passwordDialog.dismiss();
    }
}
