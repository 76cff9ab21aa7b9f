/*
 * Callback for an input field that reports focus changes and text edits, using the same parameters
 * as View.OnFocusChangeListener and TextWatcher.
 */
package com.weltetia.app.mall.settlement;

import android.text.Editable;
import android.view.View;

public interface InputChangeListener {
	
	void onFocusChange(View v, boolean hasFocus);
	
	void onTextChanged(CharSequence s, int start, int before, int count);
	
	void afterTextChanged(Editable s);
}
