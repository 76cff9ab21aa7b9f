/*
 * Click listener that calls dismiss, not cancel, on its JDDialog, unlike DialogCancelListener and
 * DialogDismissListener, which both call cancel.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissDialogListener implements View.OnClickListener {

    final MoreSettingActivity activity;

    final JDDialog dialog;

    DismissDialogListener(MoreSettingActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
