/*
 * Click handler that only dismisses the JDDialog it was given, with no event logging and no
 * follow-up call on the activity.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    final JDDialog dialog;

    DismissDialogClickListener(RegisterActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
