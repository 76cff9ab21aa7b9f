/*
 * Asks the input method manager to show the keyboard for the password dialog's edit text.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.inputmethod.InputMethodManager;

/**
 * 显示密码输入框的软键盘
 */
final class ShowSoftInputRunnable2 implements Runnable {
    final PhoneChargeFragment fragment;

    ShowSoftInputRunnable2(PhoneChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InputMethodManager im = (InputMethodManager) fragment.chargeActivity.getSystemService(fragment.chargeActivity.INPUT_METHOD_SERVICE);
        // fragment.passwordDialog must exist when this runs; a flags value of 0 requests no extra
        // show options.
        im.showSoftInput(fragment.passwordDialog.editText, 0);
    }
}
