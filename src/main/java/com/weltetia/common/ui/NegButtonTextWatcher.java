package com.weltetia.common.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class NegButtonTextWatcher implements TextWatcher {

	final JDDialogFactory factory;
	final JDDialog dialog;

	NegButtonTextWatcher(JDDialogFactory factory, JDDialog dialog) {
		super();
		this.factory = factory;
		this.dialog = dialog;
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The negative button is enabled only while the text is non-empty, so clearing the field
		// disables it again.
		if (s.length() > 0) {
			dialog.negButton.setEnabled(true);
		} else {
			dialog.negButton.setEnabled(false);
		}
	}

	public final void afterTextChanged(Editable s) {
	}

}
