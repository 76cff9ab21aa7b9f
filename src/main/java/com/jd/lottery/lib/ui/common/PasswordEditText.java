package com.jd.lottery.lib.ui.common;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** The pay password field: its text is hidden, and it takes input only while it is editable. */
public class PasswordEditText extends EditText {

	public PasswordEditText(Context context) {
		this(context, null);
	}

	public PasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public void setEditable(boolean editable) {
		setEnabled(editable);
		setFocusable(editable);
		setFocusableInTouchMode(editable);
	}
}
