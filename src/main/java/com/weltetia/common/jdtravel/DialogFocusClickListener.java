/*
 * Click handler that dismisses its dialog and then posts an EditTextFocusRunnable through the
 * activity, which focuses the stored EditText and opens the soft keyboard. If the dialog is null,
 * the click does nothing.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.EditText;

import com.weltetia.common.ui.JDDialog;

final class DialogFocusClickListener implements View.OnClickListener {
    final IntFlightDetailActivity activity;
    final JDDialog dialog;
    final EditText editText;

    DialogFocusClickListener(IntFlightDetailActivity activity, JDDialog dialog, EditText editText) {
        this.activity = activity;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.activity.post(new EditTextFocusRunnable(this));
        }
    }
}
