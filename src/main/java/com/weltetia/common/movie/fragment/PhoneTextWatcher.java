/*
 * Validates the mobile number as it is typed and stores the verdict in fragment.submitting, which
 * is true for an invalid number. A valid number also closes the keyboard.
 */
package com.weltetia.common.movie.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PhoneTextWatcher implements TextWatcher {
	final OrderSubmitFragment fragment;

	PhoneTextWatcher(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Checked only once at least 11 characters are present. Shorter input keeps the previous
		// submitting value.
		if ((s == null) || (s.toString().length() < 11))
			return;
		// A number fails only if it is not a mobile number and characters 3 to 6 are not ****, so
		// a masked value such as 138****0000 is accepted. The length check above keeps
		// substring(3, 7) in range.
		if ((!StringDateUtils.isMobileNumber(s.toString()))
				&& (!"****".equals(s.toString().substring(3, 7)))) {
			fragment.submitting = true;
			ToastUtils.showToast("无效的手机号码");
			return;
		}
		InputMethodManager imm = (InputMethodManager) fragment.mContext
				.getSystemService("input_method");
		if (imm.isActive())
			imm.hideSoftInputFromWindow(
					fragment.mobileInput.getWindowToken(), 3);
		fragment.submitting = false;
	}
}
