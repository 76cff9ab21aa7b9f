/*
 * Requests the soft keyboard, with flags 0, for the edit text inside the activity's payPwdDialog.
 * payPwdDialog and its editText must both be set before this runs.
 */
package com.weltetia.common.jdtravel;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable2 implements Runnable {
    final IntFlightDetailActivity activity;

    ShowKeyboardRunnable2(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        inputMethodManager.showSoftInput(this.activity.payPwdDialog.editText, 0);
    }
}
