/*
 * Opens the soft keyboard for amountText. It fetches an InputMethodManager on every run rather
 * than using the fragment's cached one, and passes flags 0, which sets neither the implicit nor
 * the forced show flag.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowSoftInputRunnable implements Runnable {

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) fragment.chargeActivity.getSystemService("input_method");
        imm.showSoftInput(amountText, 0);
    }

    final EditText amountText;

    final PhoneChargeFragment fragment;

    ShowSoftInputRunnable(PhoneChargeFragment phonechargefragment, EditText edittext) {
        fragment = phonechargefragment;
        amountText = edittext;
    }
}
