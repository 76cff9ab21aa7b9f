/*
 * A click handler that only closes the given dialog, with no reporting and no follow-up action.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class RegisterDismissListener implements View.OnClickListener {
    final RegisterActivity activity;
    final JDDialog dialog;

    RegisterDismissListener(RegisterActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
