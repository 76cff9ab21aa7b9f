/*
 * Click handler that dismisses the dialog, then posts FocusInputRunnable2 so the stored EditText
 * gets focus and the keyboard after the dismissal. With a null dialog nothing happens, not even
 * focusing.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.EditText;

import com.weltetia.common.ui.JDDialog;

final class ShowInputDialogClickListener implements View.OnClickListener {
    final JDDialog dialog;
    final EditText inputText;
    final FlightAddBoarderActivity activity;

    ShowInputDialogClickListener(FlightAddBoarderActivity flightAddBoarderActivity, JDDialog jdialog, EditText editText) {
        activity = flightAddBoarderActivity;
        dialog = jdialog;
        inputText = editText;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();

            activity.post(new FocusInputRunnable2(this));
        }
    }
}
