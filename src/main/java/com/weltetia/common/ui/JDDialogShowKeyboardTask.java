/*
 * TimerTask that toggles the soft keyboard using the JDDialog's context when the timer fires.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class JDDialogShowKeyboardTask extends TimerTask {

    final JDDialog dialog;

    JDDialogShowKeyboardTask(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so
        // running the task twice undoes it.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
