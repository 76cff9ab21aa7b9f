/*
 * Clears the dialog's edit text when a touch is lifted over its right compound drawable, which
 * EditTextClearWatcher shows only while there is text.
 */
package com.weltetia.common.ui;

import android.view.MotionEvent;
import android.view.View;

class EditTextClearTouchListener implements View.OnTouchListener {

	final JDDialogFactory factory;
	final JDDialog dialog;

	EditTextClearTouchListener(JDDialogFactory factory, JDDialog dialog) {
		super();
		this.factory = factory;
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (dialog.editText.getCompoundDrawables()[2] != null) {

				// Example: width 300, total right padding 60 and right padding 10 accept x
				// strictly between 240 and 290.
				boolean touchable = event.getX() > (dialog.editText.getWidth() - dialog.editText
				        .getTotalPaddingRight()) && (event.getX() < ((dialog.editText.getWidth() - dialog.editText
				        .getPaddingRight())));

				if (touchable) {
					dialog.editText.setText("");
				}
			}
		}
		// Returns false so the EditText still handles the touch itself, for example to move the
		// cursor.
		return false;
	}
}
