/*
 * Click handler that dismisses a dialog and then posts a FocusInputRunnable. That runnable reads
 * this listener's edit text and activity to focus the field and open the soft keyboard.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.EditText;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener implements View.OnClickListener {
	final FlightDetailActivity activity;
	final JDDialog dialog;
	final EditText editText;

	DialogDismissListener(FlightDetailActivity activity, JDDialog dialog, EditText editText) {
		this.activity = activity;
		this.dialog = dialog;
		this.editText = editText;
	}

	@Override
	public final void onClick(View v) {
		// With a null dialog nothing happens, so the field is not focused either.
		if (dialog != null) {
			dialog.dismiss();
			activity.post(new FocusInputRunnable(this));
		}
	}
}
