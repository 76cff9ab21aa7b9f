/*
 * Click listener that cancels its JDDialog; it behaves like DialogCancelListener, which also calls
 * cancel.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DialogDismissListener implements View.OnClickListener {

    final MoreSettingActivity activity;

    final JDDialog dialog;

    DialogDismissListener(MoreSettingActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
