/*
 * Text watcher that enables the confirm button only while the password field holds text other than
 * whitespace.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

final class QQChargePasswordWatcher implements TextWatcher {

	final QBChargeFragment fragment;
	final EditText passwordInput;
	final Button confirmButton;
	
	QQChargePasswordWatcher(QBChargeFragment fragment, EditText passwordInput, Button confirmButton){
		this.fragment = fragment;
		this.passwordInput = passwordInput;
		this.confirmButton = confirmButton;
	}
	
	/**
	 * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
	 * left empty.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {
			// The text is trimmed, so a field holding only spaces has length 0 and disables the
			// button.
			String cate  =  passwordInput.getText().toString().trim();
			if(cate.length() > 0) {
				confirmButton.setEnabled(true);
			} else {
				confirmButton.setEnabled(false);
			}
		}

}
