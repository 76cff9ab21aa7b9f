package com.weltetia.common.phonecharge.charge.view.activity;

import android.widget.EditText;

/**
 * Posted once the custom amount dialog is up: its field takes focus and the keyboard opens.
 */
final class FirstFilterTwoItemSecondMyCarClick implements Runnable {
    final ChargeActivity activity;
    final EditText editText;

    FirstFilterTwoItemSecondMyCarClick(ChargeActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void run() {
        editText.requestFocus();
        if (activity.inputMethodManager != null) {
            activity.inputMethodManager.showSoftInput(editText, 0);
        }
    }
}
