/*
 * Watches the pickup phone field. Once at least eleven characters are present, a valid or masked
 * number is stored in the fragment's mobile field and the keyboard is hidden. Any other input of
 * that length shows an invalid-number toast.
 */
package com.weltetia.common.movie.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class MobileNumberTextWatcher implements TextWatcher {

	final PerformanceOrderConfirmFragment fragment;
 
	MobileNumberTextWatcher(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void afterTextChanged(Editable s) {
		// The length check keeps substring(3, 7) in range; shorter text is ignored without a
		// message.
		if ((s != null) && (s.toString().length() >= 11)) {
			// a masked number ("123****4567") is accepted as is
			if ((StringDateUtils.isMobileNumber(s.toString()))
					|| ("****".equals(s.toString().substring(3, 7)))) {
				fragment.mobile = s.toString();
				// HIDE_NOT_ALWAYS closes the keyboard unless the user opened it explicitly.
				InputMethodManager manager = (InputMethodManager)fragment.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (manager.isActive())
					manager.hideSoftInputFromWindow(
							fragment.pickupPhoneEdit.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				ToastUtils.showToast("无效的手机号码");
			}
		}

	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
