/*
 * Closes the JDDialog captured at construction, with no tracking event or navigation, so each
 * instance belongs to one dialog.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class SetPasswordDismissClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;
    final JDDialog dialog;

    SetPasswordDismissClickListener(SetPasswordActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
