/*
 * Shows the verify-code delete button only while the verify-code input has focus and holds text
 * other than whitespace; losing focus always hides it.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.corelib.utils.Log;

class VerifyCodeFocusListener implements View.OnFocusChangeListener {
	final LoginFragment activity;

	VerifyCodeFocusListener(LoginFragment activity) {
		this.activity = activity;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		if (Log.D)
			Log.d("LoginActivity", " mUserNameTxt -->> hasFocus : " + hasFocus);
		if (hasFocus) {
			// With a null verifyCodeInput, gaining focus leaves the button as it is, while losing
			// focus hides it without that check.
			if(activity.verifyCodeInput!=null) {
				if (TextUtils.isEmpty(activity.verifyCodeInput.getText().toString().trim())) {
					activity.verifyCodeDeleteButton.setVisibility(View.INVISIBLE);
				} else {
					activity.verifyCodeDeleteButton.setVisibility(View.VISIBLE);
				}
			}
		} else {
			activity.verifyCodeDeleteButton.setVisibility(View.INVISIBLE);
		}
	}
}
