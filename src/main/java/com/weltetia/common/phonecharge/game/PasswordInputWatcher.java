/*
 * Enables the given button only while the watched EditText holds non-whitespace text. The check
 * runs again after every change.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

final class PasswordInputWatcher implements TextWatcher
{
	final QBChargeActivity	activity;
	final EditText			editText;
	final Button			button;

	PasswordInputWatcher(QBChargeActivity activity, EditText edittext,
			Button button1)
	{
		this.activity = activity;
		editText = edittext;
		button = button1;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		// Reads editText rather than the Editable s. For example, "  " trims to length 0 and
		// disables the button.
		if (editText.getText().toString().trim().length() > 0)
		{
			button.setEnabled(true);
		}
		else
		{
			button.setEnabled(false);
		}
	}

	/**
	 * Only afterTextChanged acts; this callback and onTextChanged are no-ops.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int count,
			int before)
	{
	}
}
