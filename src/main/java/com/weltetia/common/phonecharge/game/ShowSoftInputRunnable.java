/*
 * When run, asks the activity's input method service to show the soft keyboard for the edit text
 * inside payPwdDialog, with no flags. payPwdDialog and its editText must exist by then.
 */
package com.weltetia.common.phonecharge.game;

import android.view.inputmethod.InputMethodManager;

final class ShowSoftInputRunnable implements Runnable {
    final GameChargeFragment fragment;

    ShowSoftInputRunnable(GameChargeFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        ((InputMethodManager) this.fragment.chargeActivity.getSystemService("input_method")).showSoftInput(this.fragment.payPwdDialog.editText, 0);
    }
}
