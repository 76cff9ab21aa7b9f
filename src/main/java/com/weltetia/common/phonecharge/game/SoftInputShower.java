/*
 * Asks the input method service to show the keyboard for the edit field of the activity's
 * jdDialog, with no flags. jdDialog must be set by the time this runs.
 */
package com.weltetia.common.phonecharge.game;

import android.view.inputmethod.InputMethodManager;

class SoftInputShower implements Runnable {
    final QBChargeActivity chargeActivity;

    SoftInputShower(QBChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.chargeActivity.self.getSystemService("input_method")).showSoftInput(this.chargeActivity.jdDialog.editText, 0);
    }

}
