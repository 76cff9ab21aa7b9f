/*
 * Dialog dismiss listener that, while the fragment's isInputMethodShown flag is set, asks the
 * input method manager to toggle the keyboard with HIDE_NOT_ALWAYS.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
 * 如果显示了软键盘，则隐藏软键盘
 */
final class SoftInputDismissListener implements DialogInterface.OnDismissListener {
    final PhoneChargeFragment fragment;

    SoftInputDismissListener(PhoneChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dlg) {
        // Unlike SoftInputDismissAndDialogListener, it closes no other dialog.
        if (fragment.isInputMethodShown) {
            InputMethodManager m = (InputMethodManager) fragment.chargeActivity.getSystemService(fragment.chargeActivity.INPUT_METHOD_SERVICE);
            m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
