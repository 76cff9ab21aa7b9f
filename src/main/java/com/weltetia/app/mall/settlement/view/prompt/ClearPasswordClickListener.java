/*
 * Handles a tap on the dialog's tip text by clearing the input, reporting onFindPassword to the
 * submit listener, then dismissing. Nothing happens while the dialog is null, not even the
 * listener call.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
    final PasswordSubmitDialog passwordDialog;

    ClearPasswordClickListener(PasswordSubmitDialog submitDialog) {
        passwordDialog = submitDialog;
    }

    public void onClick(View view) {
        if (passwordDialog.dialog != null) {
            passwordDialog.dialog.setEditText("");
            if (passwordDialog.submitListener != null) {
                passwordDialog.submitListener.onFindPassword();
            }
            passwordDialog.dialog.dismiss();
        }
    }
}
