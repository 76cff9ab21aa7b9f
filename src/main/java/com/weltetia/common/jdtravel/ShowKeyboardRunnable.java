/*
 * Focuses the listener's EditText, then forces the soft keyboard open for it. Focus is requested
 * first because showSoftInput acts on the view that has focus.
 */
package com.weltetia.common.jdtravel;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final DismissAndFocusClickListener listener;

    ShowKeyboardRunnable(DismissAndFocusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.editText.requestFocus();
        this.listener.activity.inputMethodManager.showSoftInput(this.listener.editText, InputMethodManager.SHOW_FORCED);
    }
}
