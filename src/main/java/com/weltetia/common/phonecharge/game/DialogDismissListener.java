/*
 * When the dialog closes, toggles the soft keyboard with HIDE_NOT_ALWAYS, but only when the
 * activity's hasExtraFlag is set.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final QBChargeActivity activity;

    DialogDismissListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // toggleSoftInput flips the keyboard's current state rather than forcing it hidden. Errors
        // from the input service are caught, so a failure cannot break the dismissal.
        if (this.activity.hasExtraFlag) {
            try {
                ((InputMethodManager) this.activity.self.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
        }
    }
}
