/*
 * Dismiss listener that hides the keyboard when the fragment marks it as shown, and also closes
 * the password dialog.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class SoftInputDismissAndDialogListener implements DialogInterface.OnDismissListener {
    final PhoneChargeFragment fragment;

    SoftInputDismissAndDialogListener(PhoneChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dlg) {
        if (fragment.isInputMethodShown) {
            InputMethodManager m = (InputMethodManager) fragment.chargeActivity.getSystemService(fragment.chargeActivity.INPUT_METHOD_SERVICE);
            // isInputMethodShown is only read here; whatever sets it must keep it in step with the
            // keyboard.
            m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The null check lets this run before any password dialog exists.
        if(fragment.passwordDialog != null){
            fragment.passwordDialog.dismiss();// 同时关闭对话框
        }
    }
}
