/*
 * Handles cancel or close on the password dialog. It tells the submit listener first, then clears
 * the typed text and dismisses the dialog, and skips each step when its target is null.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PasswordSubmitDialog passwordDialog;

    CancelClickListener(PasswordSubmitDialog submitDialog) {
        passwordDialog = submitDialog;
    }

    public void onClick(View view) {
        if (passwordDialog.submitListener != null) {
            passwordDialog.submitListener.onPasswordCancel();
        }
        if (passwordDialog.dialog != null) {
            passwordDialog.dialog.setEditText("");
            passwordDialog.dialog.dismiss();
        }
    }
}
