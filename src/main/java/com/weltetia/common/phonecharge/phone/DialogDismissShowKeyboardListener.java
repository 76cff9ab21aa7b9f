/*
 * Closes the dialog and toggles the soft keyboard, creating the fragment's shared
 * InputMethodManager if it does not exist yet. Unlike ChargeValueConfirmListener, it reads no
 * amount.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissShowKeyboardListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (fragment.inputMethodManager == null) {
            fragment.inputMethodManager = (InputMethodManager) fragment.chargeActivity.getSystemService("input_method");
        }
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so the
        // result depends on the keyboard state at the time of the click.
        fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final PhoneChargeFragment fragment;
    final JDDialog dialog;

    DialogDismissShowKeyboardListener(PhoneChargeFragment phonechargefragment, JDDialog jddialog) {
        fragment = phonechargefragment;
        dialog = jddialog;
    }
}
