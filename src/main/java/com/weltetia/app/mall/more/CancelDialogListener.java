/*
 * Click handler that closes the JDDialog passed in at construction by calling its cancel method on
 * every click.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class CancelDialogListener implements View.OnClickListener {
    final MoreSettingActivity activity;
    final JDDialog jdDialog;

    CancelDialogListener(MoreSettingActivity activity, JDDialog jdDialog) {
        this.activity = activity;
        this.jdDialog = jdDialog;
    }

    @Override
    public final void onClick(View v) {
        jdDialog.cancel();
    }
}
