/*
 * Closes the JDDialog it was given, with no tracking event or navigation.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class InputCodeDismissClickListener implements View.OnClickListener {
    final InputMessageCodeActivity activity;
    final JDDialog dialog;

    InputCodeDismissClickListener(InputMessageCodeActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is captured at construction, so each listener instance serves exactly one
        // dialog.
        dialog.dismiss();
    }
}
