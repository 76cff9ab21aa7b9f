/*
 * Keeps the dialog's edit text and negative button in step with its contents. The clear drawable
 * is shown at the right only while text is present. The button is enabled only when there is text
 * and no count is running, meaning started but not finished.
 */
package com.weltetia.common.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

class EditTextClearWatcher implements TextWatcher {

	final JDDialogFactory factory;
	final Drawable clearDrawable;
	final JDDialog dialog;

	EditTextClearWatcher(JDDialogFactory factory, Drawable drawable, JDDialog dialog) {
		super();
		this.factory = factory;
		this.clearDrawable = drawable;
		this.dialog = dialog;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = s.toString();
		Drawable rightDrawable = text.length() > 0 ? clearDrawable : null;
		// Left, top and bottom drawables are kept. setCompoundDrawables uses each drawable's
		// existing bounds, so clearDrawable needs its bounds set beforehand.
		dialog.editText.setCompoundDrawables(dialog.editText.getCompoundDrawables()[0], dialog.editText
		        .getCompoundDrawables()[1], rightDrawable, dialog.editText.getCompoundDrawables()[3]);

		if (text.length() > 0) {
			// 有输入
			if (dialog.isStartTimeCount && !dialog.isFinishTimeCount) {
				dialog.negButton.setEnabled(false);
			} else {
				dialog.negButton.setEnabled(true);
			}
		} else {
			dialog.negButton.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
}
