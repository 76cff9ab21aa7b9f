/*
 * When a dialog is dismissed, toggles the soft keyboard if hasExtraFlag is set on
 * QBChargeActivity. It then dismisses the activity's password dialog when one exists.
 */
package com.weltetia.common.phonecharge.game;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class DismissListener implements DialogInterface.OnDismissListener {
    final QBChargeActivity chargeActivity;

    DismissListener(QBChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        // toggleSoftInput flips the keyboard state rather than only hiding it, so with the
        // keyboard already hidden this call can show it.
        if (this.chargeActivity.hasExtraFlag) {
            ((InputMethodManager) this.chargeActivity.self.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (this.chargeActivity.passwordDialog != null) {
            this.chargeActivity.passwordDialog.dismiss();
        }
    }

}
