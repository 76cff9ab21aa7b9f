package com.jd.lottery.lib.tools.utils;

import android.widget.EditText;

/** Small view helpers. */
public class UiUtils {
	private UiUtils() {
	}

	/** Puts the cursor after the field's last character. */
	public static void setSelectionToTheEnd(EditText editText) {
		editText.setSelection(editText.getText().length());
	}
}
