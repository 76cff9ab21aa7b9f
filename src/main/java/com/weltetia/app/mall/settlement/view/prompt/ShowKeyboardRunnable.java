/*
 * Focuses the password field and requests the soft keyboard for it, reaching the field through the
 * wrong-password runnable's result handler.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.view.inputmethod.InputMethodManager;

/**
 * 弹出软键盘
 */
class ShowKeyboardRunnable implements Runnable {
    final ShowWrongPasswordRunnable parent;

    ShowKeyboardRunnable(ShowWrongPasswordRunnable wrongPasswordRunnable) {
        parent = wrongPasswordRunnable;
    }

    public void run() {
        try {
            parent.callback.passwordDialog.dialog.editText.requestFocus();
            ((InputMethodManager) parent.callback.passwordDialog.dialog.editText.getContext().getSystemService("input_method")).showSoftInput(parent.callback.passwordDialog.dialog.editText, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
