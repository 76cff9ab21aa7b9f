/*
 * Runs after a dialog closes. It gives focus to the listener's EditText and asks the activity's
 * input method manager to show the keyboard for it.
 */
package com.weltetia.common.jdtravel;

final class EditTextFocusRunnable implements Runnable {
    final DialogFocusClickListener listener;

    EditTextFocusRunnable(DialogFocusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.editText.requestFocus();
        this.listener.activity.inputMethodManager.showSoftInput(this.listener.editText, 2);
    }
}
