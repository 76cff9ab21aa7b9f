/*
 * Posted after the input dialog is dismissed, it gives focus to the stored EditText and forces the
 * soft keyboard open for it through the activity's InputMethodManager.
 */
package com.weltetia.common.jdtravel;

import android.view.inputmethod.InputMethodManager;

final class FocusInputRunnable2 implements Runnable {
    final ShowInputDialogClickListener listener;
    FocusInputRunnable2(ShowInputDialogClickListener showInputDialogClickListener) {
        listener = showInputDialogClickListener;
    }

    @Override
    public final void run() {
        listener.inputText.requestFocus();
        listener.activity.inputMethodManager.showSoftInput(listener.inputText, InputMethodManager.SHOW_FORCED);
    }
}
