/*
 * Click handler that closes the JDDialog given at construction by calling dismiss, unlike the
 * listeners in this package that call cancel.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener implements View.OnClickListener {
    final MoreSettingActivity activity;
    final JDDialog dialog;

    DialogDismissListener(MoreSettingActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
