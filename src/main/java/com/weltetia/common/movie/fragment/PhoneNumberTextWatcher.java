/*
 * Checks the mobile number typed into SeatChooseFragment once it reaches 11 characters and records
 * the outcome in the fragment's submitting flag. A number that is neither valid nor masked with
 * **** at indices 3 to 6 sets submitting and shows a toast. Otherwise the keyboard is hidden if
 * active and submitting is cleared.
 */
package com.weltetia.common.movie.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PhoneNumberTextWatcher implements TextWatcher {
	final SeatChooseFragment fragment;

	PhoneNumberTextWatcher(SeatChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s == null)
			return;
		// Shorter input leaves submitting unchanged.
		if (s.toString().length() < 11)
			return;

		String mobileNumber = s.toString();
		// Example: 123****8901 passes through the mask check even if isMobileNumber would reject
		// it.
		if (!StringDateUtils.isMobileNumber(mobileNumber) && !"****".equals(s.toString().substring(3, 7))) {
			fragment.submitting = true;
			ToastUtils.showToast("无效的手机号码");
			return;
		}

		InputMethodManager inputMethodManager = (InputMethodManager) fragment.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if( inputMethodManager.isActive( ) ) {
			inputMethodManager.hideSoftInputFromWindow(fragment.mobileEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		fragment.submitting = false;
	}
}
