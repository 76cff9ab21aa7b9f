/*
 * Click handler that calls cancel on the JDDialog given at construction on every click, the same
 * behaviour as CancelDialogListener.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogCancelListener implements View.OnClickListener {
    final MoreSettingActivity activity;
    final JDDialog jdDialog;

    DialogCancelListener(MoreSettingActivity activity, JDDialog jdDialog) {
        this.activity = activity;
        this.jdDialog = jdDialog;
    }

    @Override
    public final void onClick(View v) {
        jdDialog.cancel();
    }
}
