/*
 * Blocks multi-character insertions that contain emoji in its ContainsEmojiEditText by putting
 * back the text saved before the change. beforeTextChanged snapshots the text and selection end,
 * and onTextChanged checks the inserted run and restores the snapshot. The shared isRestoring flag
 * keeps the restore's own change from being snapshotted or checked.
 */
package com.weltetia.app.mall.shoppinggift.view;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.weltetia.corelib.utils.Log;

final class ContainsEmojiTextWatcher
	implements TextWatcher
{

	ContainsEmojiTextWatcher(ContainsEmojiEditText containsEmojiEditText)
	{
		editText = containsEmojiEditText;
	}

	public final void afterTextChanged(Editable editable)
	{
	}

	public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k)
	{
		// While a restore is running the snapshot is left alone, so lastText still holds the text
		// from before the rejected insert.
		if (!editText.isRestoring)
		{
			editText.cursorPosition = editText.getSelectionEnd();
			editText.lastText = charSequence.toString();
		}
	}

	public final void onTextChanged(CharSequence charSequence, int i, int j, int k)
	{
		Log.d("ContainsEmojiEditText", (new StringBuilder("s = ")).append(charSequence).append("  start = ").append(i).append("  before = ").append(j)
				.append("  count = ").append(k).toString());
		Log.d("ContainsEmojiEditText", (new StringBuilder("cursorPos = ")).append(editText.cursorPosition)
				.append("   cursorPos++ = ").append(editText.cursorPosition + k).toString());
		if (!editText.isRestoring)
		{
			try
			{
				// Only insertions of two or more characters are checked, so typing one character
				// (k 1) passes unchecked.
				if (k >= 2)
				{
					// Takes the inserted chars from the start passed in, for example
					// start 3 and k 2 give chars 3 to 5. A range that does not fit
					// throws, and the catch keeps the edit.
					String s = charSequence.subSequence(i, i + k).toString();
					if (ContainsEmojiEditText.containsEmoji(s))
					{
						// Set before setText so the change setText reports is skipped; the next
						// onTextChanged call then clears it in the else branch.
						editText.isRestoring = true;
						editText.setText(editText.lastText);
						CharSequence charsequence1 = editText.getText();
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

	final ContainsEmojiEditText editText;
}
