/*
 * Closes a dialog, then posts a runnable that focuses the given EditText and forces the soft
 * keyboard open. When the dialog is null nothing happens, so the keyboard is only shown after a
 * real dismissal.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.EditText;

import com.weltetia.common.ui.JDDialog;

final class DismissAndFocusClickListener implements View.OnClickListener {
    final EditText editText;
    final IntFlightAddBoarderActivity activity;
    final JDDialog dialog;

    DismissAndFocusClickListener(IntFlightAddBoarderActivity activity, JDDialog dialog, EditText editText) {
        this.activity = activity;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.activity.post(new ShowKeyboardRunnable(this));
        }
    }
}
