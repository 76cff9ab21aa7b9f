/*
 * Does the same job for LinedEditText: it snapshots the text before each change and, when an
 * insert of two or more characters holds emoji, restores that snapshot with the cursor at the end.
 */
package com.weltetia.app.mall.shoppinggift.view;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

final class LinedEditTextWatcher
	implements TextWatcher
{

	LinedEditTextWatcher(LinedEditText linedEditText)
	{
		editText = linedEditText;
	}

	public final void afterTextChanged(Editable editable)
	{
	}

	public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k)
	{
		if (!editText.isRestoring)
		{
			editText.cursorPosition = editText.getSelectionEnd();
			editText.lastText = charSequence.toString();
		}
	}

	public final void onTextChanged(CharSequence charSequence, int i, int j, int k)
	{
		if (!editText.isRestoring)
		{
			try
			{
				if (k >= 2)
				{
					// Slices the inserted text, which starts at i and is k characters long.
					String s = charSequence.subSequence(i, i + k).toString();
					if (LinedEditText.containsEmoji(s))
					{
						// The flag makes the change from the setText below skip both the snapshot
						// and the check, and the else branch resets it afterwards.
						editText.isRestoring = true;
						editText.setText(editText.lastText);
						CharSequence charsequence1 = editText.getText();
						// Puts the cursor after the last character of the restored text.
						if (charsequence1 instanceof Spannable)
							Selection.setSelection((Spannable) charsequence1, charsequence1.length());
					}
				}
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		} else
		{
			editText.isRestoring = false;
		}
	}

	final LinedEditText editText;
}
